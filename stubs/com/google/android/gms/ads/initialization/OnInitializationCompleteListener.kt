// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (play-services-ads is not served).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
