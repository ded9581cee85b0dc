/*
 * Holds an onboarding page's root and its three views so the adapter can reach them without
 * lookups; getRoot hands back the ConstraintLayout as the binding's root.
 */
package onboarding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of one onboarding page (layout item_onboarding_page), as OnboardingAdapter looks them up.
 */
class OnboardingPageBinding(
    private val rootView: ConstraintLayout,
    val description: TextView,
    val animation: LottieAnimationView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
