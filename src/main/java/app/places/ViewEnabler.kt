/*
 * Re-enables any view after a one-second suspending delay.
 */
package app.places

import android.view.View
import kotlinx.coroutines.delay

class ViewEnabler(private val view : View){
  suspend fun enable(){
    delay(1000)
    view.isEnabled = true
  }
}
