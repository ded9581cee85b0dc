// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads is not served): the state of each
// mediation adapter by class name.
package com.google.android.gms.ads.initialization

/**
 * Values are Booleans here; the SDK maps each name to an AdapterStatus.
 */
class InitializationStatus(val adapterStatusMap: Map<String, Boolean>)
