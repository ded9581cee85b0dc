/*
 * Builds the notification channel on demand with default importance, using the same string as both
 * its id and its visible name.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/**
 * The channel the push notifications are posted on.
 */
object NotificationChannelFactory {

    /**
     * Requires API 26, the level at which NotificationChannel was added.
     */
    @JvmStatic
    @RequiresApi(26)
    fun create(): NotificationChannel =
        NotificationChannel("GameSoftStudio3D", "GameSoftStudio3D", NotificationManager.IMPORTANCE_DEFAULT)
}
