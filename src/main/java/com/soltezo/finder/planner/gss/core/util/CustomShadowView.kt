package com.soltezo.finder.planner.gss.core.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card frame the list rows and screen panels are laid out in.
 */
class CustomShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
