/*
 * Returning true from onDoubleTap tells GestureDetector the double tap was handled.
 */
package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import history.HistoryViewModel2

class DoubleTapListener(val listener: HistoryViewModel2) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean {
        val x = event.x
        listener.javaClass
        val y = event.y

        return true
    }
}
