/*
 * Robolectric tests for the consent path and the splash interstitial path. One checks that
 * requestConsent calls back with no error and leaves ads allowed. The other fakes an interstitial
 * to check that AdConfig.isSplashAdShowing is set while the ad shows and cleared once it is
 * dismissed.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import app.main.ConsentHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.FormError
import com.soltezo.finder.planner.gss.ui.base.AppClass
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {

    // The splash waits on this callback before it loads ads and moves on.
    @Test
    fun consentRequestReportsBackAndAllowsAds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Dispatchers.Unconfined starts the helper's coroutines right away on the calling thread,
        // so no extra dispatcher needs driving.
        val helper = ConsentHelper(activity, CoroutineScope(Dispatchers.Unconfined))
        var reported = false
        // error starts as a non-null value, so assertNull passes only if the callback actually ran
        // and reported null.
        var error: FormError? = FormError(-1, "not reported")

        helper.requestConsent(activity) {
            reported = true
            error = it
        }
        // Idling the main looper runs any callbacks posted to it before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reported)
        assertNull(error)
        assertTrue(helper.consentInfo.canRequestAds())
    }

    // The ads SDK reports a splash interstitial shown and then closed by the user.
    @Test
    fun aClosedSplashAdNoLongerCountsAsShowing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The provider's object is cast to InterstitialManager to reach interstitialAd and
        // showInterstitial.
        val manager = (activity.application as AppClass).appComponent.interstitialManagerProvider.get() as InterstitialManager
        var showing = false
        // The fake show fires the shown and dismissed callbacks in turn and reads the flag between
        // them.
        manager.interstitialAd = object : InterstitialAd() {
            override fun show(activity: Activity) {
                fullScreenContentCallback!!.onAdShowedFullScreenContent()
                showing = AdConfig.isSplashAdShowing
                // A dismissal straight after showing plays the part of the user closing the ad.
                fullScreenContentCallback!!.onAdDismissedFullScreenContent()
            }
        }
        manager.showInterstitial(true, activity)

        assertTrue(showing)
        assertFalse(AdConfig.isSplashAdShowing)
    }
}
