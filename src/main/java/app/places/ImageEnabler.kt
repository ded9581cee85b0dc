/*
 * Re-enables the given image view after a one-second suspending delay.
 */
package app.places

import android.widget.ImageView
import kotlinx.coroutines.delay

class ImageEnabler(private val imageView: ImageView) {
  suspend fun enable() {
    delay(1000)
    imageView.isEnabled = true
  }
}
