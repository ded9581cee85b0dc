/*
 * Re-enables the wrapped view after a one-second suspend when invoked.
 */
package app.places

import android.view.View
import kotlinx.coroutines.delay

class DelayedEnableView(private val view: View) {

    suspend operator fun invoke() {
        delay(1000)
        view.isEnabled = true
    }
}
