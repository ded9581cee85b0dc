/*
 * Writes the message to the debug log under the fixed tag logs.
 */
package logs

import android.util.Log

fun logMessage(message: String) {
    Log.d("logs", message)
}
