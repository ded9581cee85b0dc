/*
 * Suspends for one second, then re-enables the ImageView. Call it from a coroutine on the main
 * thread, since it touches a view.
 */
package app.ui.handlers

import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun reenableImageViewAfterDelay(img: ImageView) {
    (delay(1000))
    img.isEnabled = true
}
