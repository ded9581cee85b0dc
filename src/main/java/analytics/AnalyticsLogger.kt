/*
 * Every logging entry point here ends in logEvent, which writes a debug line tagged cvv and then
 * sends a Firebase event with no parameters. Any exception is swallowed, so a logging failure
 * never reaches the caller.
 */
package analytics

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.ads2.AdIdentifier
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import events.SplashLaunchEvent

object AnalyticsLogger {
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        Log.d("cvv", "event: $eventName")
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun logEventNamed(context: Context, eventName: String) = logEvent(context, eventName)

    @JvmStatic
    fun track(context: Context, eventName: String) = logEvent(context, eventName)

    @JvmStatic
    fun log(event: SplashLaunchEvent, context: Context) = logEvent(context, event.name)

    @JvmStatic
    fun getAdUnitId(activity: FragmentActivity, adIdentifier: AdIdentifier): String =
        activity.getString(R.string.native_id)

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
