/*
 * Pulses the frame's alpha with one looping animator that runs while the frame is attached to a
 * window.
 */
package com.soltezo.finder.planner.gss.admob_ads_sdk.shimmer_effect

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder around an ad layout while the ad loads: its content pulses while the frame is on screen.
 */
class ShimmerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Alpha goes from 1 to 0.4 in 800 ms and back, repeating forever, so one full pulse takes 1600
     * ms.
     */
    private val pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startShimmer() = pulse.start()

    fun stopShimmer() {
        pulse.cancel()
        // cancel leaves alpha wherever the pulse was, so it is reset to fully opaque.
        alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
