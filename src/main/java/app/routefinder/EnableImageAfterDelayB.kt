/*
 * Suspends one second, then re-enables the image; call it from a main-thread coroutine.
 */
package app.routefinder

import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun EnableImageAfterDelayB(img: ImageView) {
    delay(1000)
    img.isEnabled = true
}
