/*
 * Runs as a suspend block that makes sure the container holds a LinearLayout frame. It then asks
 * the native ad controller to show or preload the language ad into that frame.
 */
package onboardingads

import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ads2.AdIdentifier
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the cached native ad in the container on onboarding page 1 or 2, or starts a load when none is
 * cached. The container keeps the shimmer prepareNativeAd put there until an ad is shown.
 */
class OnboardingNativeAdLoader(
    private val activity: OnboardingActivity,
    private val container: FrameLayout
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first child is reused when it is a LinearLayout; otherwise a new one is added after
        // the existing children.
        val frame = container.getChildAt(0) as? LinearLayout ?: LinearLayout(activity).also { container.addView(it) }
        // The result callback is empty, so nothing follows the show or the load here.
        activity.nativeAdController.showAdOrPreload(AdIdentifier.LANGUAGE_AD, activity, true, 1, frame, true) { }
    }
}
