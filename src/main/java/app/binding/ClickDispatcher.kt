/*
 * Routes many screens' click handling through one View.OnClickListener class. The constructor's
 * kind picks a branch of onClick, and target is cast to the type that branch expects, so whoever
 * builds the listener must pair each kind with a matching target. Most branches close or leave a
 * screen. Others open system settings, share an address, advance onboarding, show an interstitial
 * or build the parking save dialog. Kind 13 attaches further listeners to that dialog's views, and
 * those listeners handle the later clicks. A mismatched target fails with ClassCastException when
 * the view is clicked, not when the listener is built.
 */
package app.binding

import app.ads.AdPlacement
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.callbacks.ActivityCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import config.AdConfig
import databinding.ParkingDialogBinding
import app.ui.OnClickDispatcher
import app.parking.ImageActionClickListener
import actions.ExternalActions
import analytics.AnalyticsLogger
import androidx.viewbinding.ViewBindings
import app.main.PermissionManager
import app.main.PermissionType
import com.soltezo.finder.planner.gss.ui.base.AppClass

class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Keeps no state between clicks; each effect lands on the target's fields or on newly launched
     * dialogs and activities.
     */
    override fun onClick(view: View) {
        val owner = target
        // Any kind not matched below, such as 2, 3, 4, 7 or anything above 16, reaches the final
        // else branch and must carry a VoiceNavigationStartActivity, or the cast throws.
        when (kind) {
            1 -> {
                // Kind 1 handles the permission dialog's settings button. The dialog is dismissed
                // and both flags are set before anything is launched, so the manager reads as not
                // showing and as having opened settings even when settingsLauncher is null and
                // nothing opens.
                val manager = owner as PermissionManager
                manager.dialog?.dismiss()
                manager.settingsOpened = true
                manager.isShowing = false
                val context = manager.context
                if (manager.permissionType == PermissionType.GPS) {
                    val locationManager = context.getSystemService("location") as LocationManager
                    // If the GPS provider is already on, settings are skipped and the listener
                    // gets the GPS status at once; if it is off, the location source settings page
                    // is launched through settingsLauncher.
                    if (!locationManager.isProviderEnabled("gps")) {
                        manager.settingsLauncher?.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    } else {
                        manager.listener?.onLocationStatus(PermissionType.GPS)
                    }
                } else {
                    // Send the user to this app's system settings page
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // Uri.fromParts builds a package-scheme URI from this app's package name,
                    // which is the data that settings action reads to pick the app.
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    manager.settingsLauncher?.launch(intent)
                    // appOpenAllowed is cleared only on this non-GPS path.
                    AppClass.appOpenAllowed = false
                }
            }
            // Kinds 5, 8, 10, 14 and 15 call the screen's own navigateBack, while kinds 9 and 16
            // call finish directly.
            5 -> (owner as AreaCalculatorHistoryActivity).navigateBack()
            6 -> {
                val activity = owner as BaseActivity
                // Kind 6 clears the loading flag and dismisses the loading dialog before opening
                // wireless settings, so the loading state is already reset when the user returns.
                activity.loadingShowing = false
                activity.loadingDialog?.dismiss()
                activity.startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
            }
            8 -> (owner as CompassActivity).navigateBack()
            9 -> (owner as FeedbackActivity).finish()
            10 -> (owner as LiveTrafficActivity).navigateBack()
            11 -> {
                val activity = owner as MyLocationActivity
                // With currentLatLng null the click does nothing. Once a position exists the
                // address is shared, and a blank address is passed as an empty string.
                if (activity.currentLatLng != null) {
                    val address = activity.address
                    ExternalActions.shareText(activity, if (address.isBlank()) "" else address, "My Address")
                }
            }
            12 -> {
                val activity = owner as OnboardingActivity
                AnalyticsLogger.logEvent(activity, "onboard_next_click")
                // The prefix increment writes the new page back to currentPage before the
                // comparison. With pageCount 3 and currentPage 2, it becomes 3, 3 >= 3 holds, and
                // onboarding finishes instead of paging. From page 0 it becomes 1 and the pager
                // moves to item 1.
                val nextPage = ++activity.currentPage
                val pageCount = activity.pageCount
                if (nextPage >= pageCount) {
                    activity.finishOnboarding()
                } else {
                    activity.binding().viewPager.currentItem = activity.currentPage
                    activity.updateIndicators(activity.currentPage, pageCount)
                }
            }
            13 -> {
                val activity = owner as ParkingReminderActivity
                val context = activity.hostActivity()
                try {
                    // Analytics failures are swallowed, so logging cannot stop the dialog from
                    // opening.
                    FirebaseAnalytics.getInstance(context).logEvent("Parking_rem_save_btn", Bundle())
                } catch (e: Exception) {
                }
                // The view is inflated without a parent, and its root becomes the dialog's content
                // further down.
                val root = activity.layoutInflater.inflate(2131558485, null, false)
                // Bind the dialog views; the last id looked up is reported when one is missing
                var missingId = 2131361932
                // Each lookup runs only after the previous view was found, and missingId is set
                // just before each lookup. On failure it therefore holds the first absent id: if
                // both buttons exist but the input field does not, missingId ends at 2131362098,
                // and the exception names that resource.
                val cancelButton = ViewBindings.findChildViewById<View>(root, 2131361932) as AppCompatButton?
                if (cancelButton != null) {
                    missingId = 2131361949
                    val saveButton = ViewBindings.findChildViewById<View>(root, 2131361949) as AppCompatButton?
                    if (saveButton != null) {
                        missingId = 2131362098
                        val inputField = ViewBindings.findChildViewById<View>(root, 2131362098) as TextInputEditText?
                        if (inputField != null) {
                            missingId = 2131362197
                            val secondActionIcon = ViewBindings.findChildViewById<View>(root, 2131362197) as ImageView?
                            if (secondActionIcon != null) {
                                missingId = 2131362215
                                val firstActionIcon = ViewBindings.findChildViewById<View>(root, 2131362215) as ImageView?
                                if (firstActionIcon != null) {
                                    missingId = 2131362625
                                    val addressText = ViewBindings.findChildViewById<View>(root, 2131362625) as MaterialTextView?
                                    if (addressText != null) {
                                        missingId = 2131362647
                                        val latitudeText = ViewBindings.findChildViewById<View>(root, 2131362647) as TextView?
                                        if (latitudeText != null) {
                                            missingId = 2131362651
                                            val longitudeText = ViewBindings.findChildViewById<View>(root, 2131362651) as TextView?
                                            if (longitudeText != null) {
                                                missingId = 2131362698
                                                // These three views are only checked for presence;
                                                // they are neither kept nor passed to the binding.
                                                if ((ViewBindings.findChildViewById<View>(root, 2131362698) as TextView?) != null) {
                                                    missingId = 2131362699
                                                    if ((ViewBindings.findChildViewById<View>(root, 2131362699) as TextView?) != null) {
                                                        missingId = 2131362712
                                                        if ((ViewBindings.findChildViewById<View>(root, 2131362712) as MaterialTextView?) != null) {
                                                            missingId = 2131362725
                                                            val separator = ViewBindings.findChildViewById<View>(root, 2131362725)
                                                            if (separator != null) {
                                                                // The inflated root must be a ConstraintLayout,
                                                                // because the binding takes it as its root view.
                                                                val layout = root as ConstraintLayout
                                                                val dialogBinding = ParkingDialogBinding(
                                                                    layout, cancelButton, saveButton, inputField,
                                                                    secondActionIcon, firstActionIcon, addressText,
                                                                    latitudeText, longitudeText, separator
                                                                )
                                                                // setCancelable(false) stops back presses and
                                                                // outside touches from closing the dialog.
                                                                val dialog = Dialog(activity.hostActivity(), 2132082987)
                                                                dialog.setCancelable(false)
                                                                // This call acts on the activity's own window, not
                                                                // on the dialog.
                                                                activity.setFinishOnTouchOutside(true)
                                                                dialog.setContentView(layout)
                                                                addressText.text = activity.address
                                                                // A null parkingLocation makes the safe call yield
                                                                // null, and toString renders that as the text null
                                                                // in both coordinate fields.
                                                                latitudeText.text = activity.parkingLocation?.latitude.toString()
                                                                longitudeText.text = activity.parkingLocation?.longitude.toString()
                                                                // Cancel gets a DebouncedClickDispatcher of kind 18
                                                                // holding the dialog. Save gets an OnClickDispatcher
                                                                // of kind 2 holding the binding, the activity and
                                                                // the dialog.
                                                                cancelButton.setOnClickListener(DebouncedClickDispatcher(cancelButton, 18, dialog))
                                                                saveButton.setOnClickListener(
                                                                    OnClickDispatcher(saveButton, dialogBinding, activity, dialog, 2)
                                                                )
                                                                // Built once from the text just set, so the icons
                                                                // receive this snapshot. With address X, latitude
                                                                // 1.5 and longitude 2.5 it is "X \n Latitude: 1.5 \n
                                                                // Longitude:2.5", with no space after the last
                                                                // colon.
                                                                val locationText = "${addressText.text} \n Latitude: ${latitudeText.text}" +
                                                                    " \n Longitude:${longitudeText.text}"
                                                                // Both icons share one listener class and the same
                                                                // text; the trailing 0 or 1 selects which action
                                                                // each icon runs.
                                                                firstActionIcon.setOnClickListener(
                                                                    ImageActionClickListener(firstActionIcon, activity, locationText, 0)
                                                                )
                                                                secondActionIcon.setOnClickListener(
                                                                    ImageActionClickListener(secondActionIcon, activity, locationText, 1)
                                                                )
                                                                dialog.show()
                                                                // Returning here is the only way past the throw
                                                                // below; every missing view falls through to it.
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the recorded id into a resource name for the exception
                // message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            14 -> (owner as PrivacyActivity).navigateBack()
            15 -> (owner as SettingsActivity).navigateBack()
            16 -> (owner as StreetViewSubActivity).finish()
            0 -> {
                val activity = owner as HomeActivity
                // Kind 0 asks adManager for the settings interstitial, passing the AdConfig enable
                // flag, the event name settings_click and an ActivityCallback of kind 8 on the
                // same activity.
                activity.adManager.showInterstitial(
                    AdPlacement.SETTINGS_INTER,
                    activity.hostActivity(),
                    AdConfig.settingsInterEnabled,
                    "settings_click",
                    ActivityCallback(activity, 8)
                )
            }
            else -> (owner as VoiceNavigationStartActivity).navigateBack()
        }
    }
}
