/*
 * Waits one second, then enables the given image view again, from a coroutine.
 */
package app.ui

import android.widget.ImageView
import kotlinx.coroutines.delay

class EnableImageViewDelayed(val imageView: ImageView) {

    suspend operator fun invoke() {
        delay(1000)
        imageView.setEnabled(true)
    }
}
