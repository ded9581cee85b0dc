/*
 * Re-enables an image view after a one-second suspending delay.
 */
package app.search

import android.widget.ImageView
import kotlinx.coroutines.delay

suspend fun imageEnabler(imageView: ImageView) {
        delay(1000)
        imageView.isEnabled = true
    }
