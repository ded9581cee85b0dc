// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (play-services-ads is not served).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
