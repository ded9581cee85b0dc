/*
 * Suspends for one second, then enables the given view again.
 */
package app.parking

import android.view.View
import kotlinx.coroutines.delay

class ReenableViewAfterDelay(private val view: View) {
    suspend fun run() {
        delay(1000)
        view.isEnabled = true
    }

}
