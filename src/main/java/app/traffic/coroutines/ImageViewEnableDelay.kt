/*
 * Suspends one second, then enables the given image view again.
 */
package app.traffic.coroutines

import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun ImageViewEnableDelay(imageView: ImageView) {
    delay(1000)
    imageView.isEnabled = true
}
