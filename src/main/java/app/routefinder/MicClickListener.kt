/*
 * Click handler for the route finder's microphone icons. It starts speech recognition through
 * SwitchableHolder, passing the activity's commonClass. Before that call it writes
 * activity.speechToSource, so the flag already names the target field when recognition begins. The
 * view is disabled for one second around each tap to block repeated launches. Each branch also
 * reports its own event name to both Firebase and AnalyticsLogger.
 */
package app.routefinder

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.support.SwitchableHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Mode 0 logs the current-location mic event and sets speechToSource true. Other modes log the
 * destination event and set it false.
 */
class MicClickListener(
    private val view: ImageView,
    private val activity: RouteFinderActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                view.isEnabled = false
                val context = activity.activityContext()
                // Analytics exceptions are swallowed, so a logging failure does not stop speech
                // recognition from starting.
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Route_find_curr_mic", Bundle())
                    AnalyticsLogger.logEvent(context, "Route_find_curr_mic" + "_Event")
                } catch (e: Exception) {
                }
                // Written before recognition starts, so the flag reflects this tap and not an
                // earlier one.
                activity.speechToSource = true
                SwitchableHolder.startSpeechRecognition(activity.commonClass, activity = activity)
                // Re-enable the view after a short delay to block repeated clicks
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
            else -> {
                view.isEnabled = false
                val context = activity.activityContext()
                try {
                    FirebaseAnalytics.getInstance(context).logEvent("Route_find_dest_mic_click", Bundle())
                    AnalyticsLogger.logEvent(context, "Route_find_dest_mic_click" + "_Event")
                } catch (e: Exception) {
                }
                activity.speechToSource = false
                SwitchableHolder.startSpeechRecognition(activity.commonClass, activity = activity)
                // If the view has no lifecycle owner, nothing is launched and the icon remains
                // disabled.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000)
                    view.isEnabled = true
                }
            }
        }
    }
}
