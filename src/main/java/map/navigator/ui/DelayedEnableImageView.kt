/*
 * Suspends for one second, then sets the given image view enabled again.
 */
package map.navigator.ui

import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun delayedEnableImageView(imageView: ImageView) {
    delay(1000)
    imageView.isEnabled = true
}
