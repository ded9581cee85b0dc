/*
 * Decides for each touch whether the finger lifts over the field's clear icon, using the icon's
 * width and the field's end padding to find the icon's horizontal span.
 */
package input

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Touch listener for a text field with a clear icon as its end drawable: a tap that lifts on the
 * icon empties the field and is consumed; any other touch reaches the field as usual.
 */
class InputTouchListener(
    private val field: EditText,
    private val owner: Any,
    private val kind: Int
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right-hand drawable; when none is set, no touch is
        // handled.
        val clearIcon = field.compoundDrawables[2]
        if (event.action == MotionEvent.ACTION_UP && clearIcon != null) {
            // The icon spans the last icon-width pixels before the end padding. With width 400,
            // padding 16 and a 48-wide icon, a lift at x 336 or beyond clears the field.
            if (event.x >= field.width - field.paddingEnd - clearIcon.bounds.width()) {
                field.text?.clear()
                return true
            }
        }
        // Returning false leaves the touch, including every down event, to the field's own
        // handling.
        return false
    }
}
