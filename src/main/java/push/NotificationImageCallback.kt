/*
 * A Coil target that puts the loaded drawable into a RemoteViews slot and rebuilds the
 * notification from the same builder.
 */
package push

import android.app.NotificationManager
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target
import com.soltezo.finder.planner.gss.R

/**
 * Puts a loaded image into the posted notification's views (kind 0 the icon, 1 the feature image)
 * and posts the notification again under the id it was posted with.
 */
class NotificationImageCallback(
    val views: RemoteViews,
    val manager: NotificationManager,
    val builder: NotificationCompat.Builder,
    val kind: Int
) : Target {
    /**
     * The id is read once, at construction. If the counter is 3 then and 4 by the time the image
     * loads, the repost still uses 3 and so updates the right notification.
     */
    private val id = notificationId

    override fun onSuccess(result: Drawable) {
        // toBitmap converts the drawable for setImageViewBitmap; any kind other than 0 fills the
        // feature slot.
        views.setImageViewBitmap(if (kind == 0) R.id.icon else R.id.feature, result.toBitmap())
        // Notifying with the same id updates the notification already shown instead of adding
        // another.
        manager.notify(id, builder.build())
    }

    companion object {
        /** The id of the last notification posted; the push service counts it up per message. */
        var notificationId = 0
    }
}
