/*
 * Waits one second on the caller's coroutine, then enables the view again.
 */
package app.weather

import android.widget.ImageView
import kotlinx.coroutines.delay

class ButtonReenabler(private val view: ImageView)  {

    suspend fun reenable() {
        delay(1000)
        view.isEnabled = true
    }
}
