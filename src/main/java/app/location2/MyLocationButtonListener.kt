/*
 * Handles clicks on one of three location buttons, chosen by the action code given at
 * construction: 0 shares a maps link for the current coordinates, 1 copies the current address to
 * the clipboard, and any other value stores a history entry and opens the map screen. Each branch
 * disables the button, logs a click event to Firebase Analytics and AnalyticsLogger, runs its
 * action, then re-enables the button one second later in a coroutine. Location, address, network
 * state and the view model are all read from the activity at click time, not at construction.
 */
package app.location2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import actions.ExternalActions
import analytics.AnalyticsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel

/**
 * One instance is bound to one button; the action code fixes its behaviour for the instance's
 * lifetime.
 */
class MyLocationButtonListener(
    private val button: AppCompatButton,
    private val activity: MyLocationActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Blocks repeat clicks until the delayed re-enable below; if the button has no
                // view tree lifecycle owner, the safe calls skip the launch and the button stays
                // disabled.
                button.isEnabled = false
                val context = activity.activityContext

                // Any exception from either logging call is caught and ignored, so the share still
                // runs.
                try {
                    val params = Bundle()
                    FirebaseAnalytics.getInstance(context).logEvent("address_share_click", params)
                    AnalyticsLogger.logEvent(context, "address_share_click" + "_Event")

                } catch (e: Exception) {
                }

                val latLng = activity.currentLatLng
                // With no known location nothing is shared, but the button is still re-enabled
                // afterwards.
                if (latLng != null) {
                    val currentLat = latLng.latitude
                    val currentLong = activity.currentLatLng.longitude
                    val uri = "https://maps.google.com/maps?q=loc:$currentLat,$currentLong"

                    ExternalActions.shareText(
                        context = activity,
                        subject = "My Address",
                        data = "Click below link to start navigation\n$uri"
                    )
                }

                // Re-enable button after a delay
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    // delay suspends rather than blocking the main thread, and the coroutine is
                    // cancelled with the lifecycle, so no re-enable runs after destruction.
                    delay(1000L)
                    button.isEnabled = true
                }
            }

            1 -> {
                button.isEnabled = false

                val context = activity.activityContext

                try {
                    val params = Bundle()
                    FirebaseAnalytics.getInstance(context).logEvent("My_loc_copy_click", params)
                    AnalyticsLogger.logEvent(context, "My_loc_copy_click" + "_Event")

                } catch (e: Exception) {
                }

                val text1 = activity.currentAddress

                ExternalActions.copyToClipboard(
                    context = activity,
                    text = if (text1.isBlank()) {
                        ""
                    } else text1
                )

                // Re-enable button after a delay
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }

            else -> {
                button.isEnabled = false
                val context = activity.activityContext

                try {
                    val params = Bundle()
                    FirebaseAnalytics.getInstance(context).logEvent("My_loc_show_on_Map", params)
                    AnalyticsLogger.logEvent(context, "My_loc_show_on_Map" + "_Event")

                } catch (e: Exception) {
                }

                // All three conditions must hold; if any fails, including a missing location or an
                // empty address while online, the else branch shows the offline message.
                if (activity.currentLatLng != null && activity.internetController.isNetworkAvailable() && activity.currentAddress.isNotEmpty()) {
                    val text = activity.currentAddress

                    // The timestamp is the current time in epoch milliseconds.
                    val locationHistoryItem =
                        HistoryMyLocationModel(
                            id = 0L,
                            address = text,
                            timeStamp = Calendar.getInstance().timeInMillis,
                            latLng = activity.currentLatLng
                        )

                    // The history insert is handed to the view model before the map screen starts.
                    activity.viewModel.handleIntent(
                        (InsertHistory(
                            locationModel = locationHistoryItem
                        ))
                    )
                    val locationMapIntent = Intent(context, HistoryMyLocationActivity::class.java)
                    locationMapIntent.putExtra("screenType", "LocationMap")
                    // Coordinates travel as strings, so the receiving screen must parse them back
                    // to numbers.
                    locationMapIntent.putExtra(
                        "lat",
                        activity.currentLatLng.latitude.toString()
                    )
                    locationMapIntent.putExtra(
                        "lng",
                        activity.currentLatLng.longitude.toString()
                    )
                    locationMapIntent.putExtra("address", activity.currentAddress)
                    activity.startActivity(locationMapIntent)
                } else {
                    val msg = activity.getString(R.string.offline_mode_error)
                    // The toast appears only when the resource string has visible text.
                    if (msg.isBlank() == false) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }

                // Re-enable button after a delay
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    button.isEnabled = true
                }
            }
        }
    }
}
