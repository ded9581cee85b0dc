package app.places

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.support.SwitchableHolder
import com.google.android.material.appbar.AppBarLayout

/**
 * Reports whether the screen's app bar is fully collapsed each time its offset changes. A screen
 * without an app bar gets no calls.
 */
fun SwitchableHolder.setupCollapsibleToolbar(activity: Activity, onChange: (Boolean) -> Unit) {
    findAppBar(activity.findViewById(android.R.id.content))?.addOnOffsetChangedListener { bar, offset ->
        onChange(-offset >= bar.totalScrollRange)
    }
}

private fun findAppBar(view: View?): AppBarLayout? = when (view) {
    is AppBarLayout -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAppBar(view.getChildAt(it)) }
    else -> null
}
