/*
 * Gives Kotlin-friendly names to newer Android framework calls. Each function or property forwards
 * straight to the platform method of the same receiver, with its arguments unchanged, and returns
 * that method's result without adding checks or state.
 */
package compat

import android.content.Context
import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

fun Context.createDeviceContext(deviceId: Int): Context {
    // A member function beats an extension with the same signature, so this resolves to the
    // framework's Context method rather than to this function and does not recurse. The other
    // wrappers here rely on the same rule.
    return this.createDeviceContext(deviceId)
}

val SCROLL_IN_DIRECTION: AccessibilityNodeInfo.AccessibilityAction
    get() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

fun VelocityTracker.getAxisVelocity(axis: Int): Float {
    return this.getAxisVelocity(axis)
}

fun AccessibilityNodeInfo.getBoundsInWindow(outBounds: Rect) {
    this.getBoundsInWindow(outBounds)
}

/**
 * The result can be null, and a null is passed through from the node unchanged.
 */
val AccessibilityNodeInfo.containerTitle: CharSequence?
    get() {
        return this.getContainerTitle()
    }

val Context.deviceId: Int
    get() {
        return this.getDeviceId()
    }

/**
 * Returns the same value as deviceId, written as an expression body.
 */
val Context.currentDeviceId: Int
    get() = this.getDeviceId()

fun ViewConfiguration.getScaledMaximumFlingVelocity(deviceId: Int, source: Int, axis: Int): Int {
    // deviceId, source and axis reach the platform in the order given.
    return this.getScaledMaximumFlingVelocity(deviceId, source, axis)
}

fun ViewConfiguration.getScaledMinimumFlingVelocity(deviceId: Int, source: Int, axis: Int): Int {
    return this.getScaledMinimumFlingVelocity(deviceId, source, axis)
}

val AccessibilityNodeInfo.isAccessibilityDataSensitive: Boolean
    get() {
        return this.isAccessibilityDataSensitive()
    }

val BackEvent.progress: Float
    get() {
        return this.getProgress()
    }

fun TextView.setLineHeight(unit: Int, lineHeight: Float) {
    this.setLineHeight(unit, lineHeight)
}

val BackEvent.swipeEdge: Int
    get() {
        return this.getSwipeEdge()
    }

val BackEvent.touchX: Float
    get() {
        return this.getTouchX()
    }

val BackEvent.touchY: Float
    get() {
        return this.getTouchY()
    }
