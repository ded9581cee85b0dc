/*
 * Re-enables any view once a one-second suspending delay has passed.
 */
package app.search

import android.view.View
import kotlinx.coroutines.delay

suspend fun viewEnabler(imageView: View) {
        delay(1000)
        imageView.isEnabled = true
    }
