/*
 * Runs a request flow for location, camera, media access or the GPS setting and reports the
 * outcome to a LocationStatusListener. registerForActivityResult must run first to create the two
 * launchers. Then checkAndRequest or requestPermission stores the type, callback and activity, and
 * either reports at once or starts the system request. Both launchers' results come back to
 * onPermissionResult, which rechecks the real state, reports a grant or opens the rationale
 * dialog, and logs the outcome. GPS has no runtime permission, so its request goes straight to
 * that dialog. The many one-line members forward to these same methods and fields.
 */
package app.main

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import analytics.AnalyticsLogger
import android.content.Intent
import androidx.core.content.ContextCompat
import app.binding.ClickDispatcher
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds one request at a time. Each new request overwrites callback, permissionType and activity,
 * so a result that arrives afterwards goes to the newest callback.
 */
class PermissionManager(val context: Context) {

    var callback: LocationStatusListener? = null
    var permissionType: PermissionType? = null
    var activity: FragmentActivity? = null
    var dialog: Dialog? = null
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    var requestPending = false
    /**
     * Once true, showRationaleDialog returns without doing anything, so the dialog opens at most
     * once per instance unless this flag is reset.
     */
    var rationaleShown = false
    @JvmField var dialogShowing = false
    @JvmField var dismissRequested = false

    // The same members under the names the screens and the dialog listeners use.
    var isShowing by ::dialogShowing
    var settingsOpened by ::dismissRequested
    /**
     * True only while the rationale dialog is on screen.
     */
    val awaitingPermission get() = dialog?.isShowing == true
    val permissionDialog get() = dialog
    val listener get() = callback
    /**
     * All three names share permissionLauncher. Assigning any of them replaces the launcher, and
     * registerForActivityResult then keeps the assigned one.
     */
    var launcher by ::permissionLauncher
    var firstLauncher by ::permissionLauncher
    var interstitialLauncher by ::permissionLauncher
    var secondaryLauncher by ::settingsLauncher
    var secondLauncher by ::settingsLauncher

    /**
     * Both names register the launchers.
     */
    fun register(activity: ComponentActivity) = registerForActivityResult(activity)

    fun attach(activity: ComponentActivity) = registerForActivityResult(activity)

    fun requestLocation(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    fun observe(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    fun checkPermission(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    fun launch(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    fun show(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    fun checkPermissions() = onPermissionResult()

    /**
     * There are three outcomes. If permission is granted and GPS is on, the callback runs at once.
     * If permission is granted but GPS is off, a GPS request opens the rationale dialog. If
     * permission is not granted, a LOCATION request goes through the system dialog.
     */
    fun checkAndRequest(activity: FragmentActivity, callback: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                requestPermission(activity, PermissionType.GPS, LocationStatusAction(this, activity, callback, 1))
            } else {
                callback.invoke()
            }
        } else {
            requestPermission(activity, PermissionType.LOCATION, LocationStatusAction(this, activity, callback, 0))
        }
    }

    /**
     * Reads the state for the stored permissionType, so requestPermission must set it first; with
     * no type stored the answer is false.
     */
    fun hasPermission(): Boolean {
        val ctx = context

        return when (permissionType) {
            PermissionType.LOCATION -> {
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }

            PermissionType.CAMERA -> {
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            }

            // Any one of these counts. For example, on API 34 a user who granted only selected
            // photos passes through READ_MEDIA_VISUAL_USER_SELECTED even though READ_MEDIA_IMAGES
            // is denied.
            PermissionType.MEDIA -> {
                val sdkInt = Build.VERSION.SDK_INT
                val hasImagePermission = sdkInt >= 33 && ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                val hasUserSelectedPermission = sdkInt >= 34 && ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                hasImagePermission || hasUserSelectedPermission || (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            }

            PermissionType.GPS -> {
                val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }

            null -> false
        }
    }

    /**
     * The fields are stored before hasPermission runs because it reads permissionType, and
     * onPermissionResult later reads all three.
     */
    fun requestPermission(activity: FragmentActivity, type: PermissionType, callback: LocationStatusListener) {
        this.callback = callback
        this.permissionType = type
        this.activity = activity

        if (!hasPermission()) {
            if (permissionType == PermissionType.GPS) {
                showRationaleDialog()
            } else {
                val permissionsToRequest = when (permissionType) {
                    PermissionType.LOCATION -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    PermissionType.CAMERA -> arrayOf(Manifest.permission.CAMERA)
                    PermissionType.MEDIA -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (sdkInt >= 34) {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            )
                        } else if (sdkInt >= 33) {
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }

                    else -> arrayOf("")
                }

                if (!permissionsToRequest.isEmpty()) {
                    val launcher = this.permissionLauncher
                    // With no launcher registered, nothing is requested and the callback is never
                    // called.
                    launcher?.launch(permissionsToRequest)
                }
            }
        } else {
            // Already granted: the callback gets the type straight away, with no dialog and no
            // analytics event.
            callback.onLocationStatus(permissionType)
        }
    }

    /**
     * Ignores the launcher's result payload and checks the live state instead, so it serves both
     * the permission dialog and a return from settings. A grant calls back before logging. A
     * refusal opens the rationale dialog, which appears only the first time.
     */
    fun onPermissionResult() {
        if (hasPermission()) {
            callback?.onLocationStatus(permissionType)

            activity?.let { safeActivity ->
                try {
                    // The name comes from the enum constant; for example, LOCATION gives
                    // LOCATION_permission_granted and LOCATION_permission_granted_Event. A logging
                    // exception is swallowed so it cannot affect the flow.
                    val eventName = "${permissionType}_permission_granted"
                    FirebaseAnalytics.getInstance(safeActivity).logEvent(eventName, Bundle())
                    AnalyticsLogger.logEvent(safeActivity, eventName + "_Event")
                } catch (_: Exception) {
                }
            }
        } else {
            showRationaleDialog()

            activity?.let { safeActivity ->
                try {
                    val eventName = "${permissionType}_permission_denied"
                    FirebaseAnalytics.getInstance(safeActivity).logEvent(eventName, Bundle())
                    AnalyticsLogger.logEvent(safeActivity, eventName + "_Event")
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Each launcher is created once per manager. The Activity Result API requires registration
     * before the activity is started, so this must be called early, such as from onCreate.
     */
    fun registerForActivityResult(activity: ComponentActivity) {
        if (permissionLauncher == null) {
            permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) {
                onPermissionResult()
            }
        }

        if (settingsLauncher == null) {
            settingsLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                onPermissionResult()
            }
        }
    }

    /**
     * Needs an activity stored by requestPermission. If the inflated layout lacks any of the three
     * views, a NullPointerException naming the missing resource is thrown.
     */
    fun showRationaleDialog() {
        val activeActivity = activity
        if (activeActivity != null && !rationaleShown) {
            val view = activeActivity.layoutInflater.inflate(2131558578, null, false)
            val dialogBtnAllow = AnalyticsLogger.findChildViewById(view, 2131361951) as AppCompatButton? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361951)))
            val tvPermissionDesc = AnalyticsLogger.findChildViewById(view, 2131362655) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362655)))
            val tvPermissionRationale = AnalyticsLogger.findChildViewById(view, 2131362677) as MaterialTextView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362677)))
            val constraintLayout = view as ConstraintLayout
            dialog = Dialog(activeActivity, 2132082987).apply {
                setContentView(constraintLayout)
            }
            val dialogInstance = dialog
            dialogInstance?.setOnDismissListener(DismissHandler(this, 0))
            // The Allow button gets one label for GPS and another for every other type.
            dialogBtnAllow.setText(activeActivity.getString(if (permissionType == PermissionType.GPS) 2132017856 else 2132017353))

            val contextRef = this.context

            // This text goes into the rationale view; the next set goes into the description view.
            val permissionDescText = when (this.permissionType) {
                null -> contextRef.getString(2132017188)
                PermissionType.LOCATION -> contextRef.getString(2132017417)
                PermissionType.CAMERA -> contextRef.getString(2132017234)
                PermissionType.MEDIA -> contextRef.getString(2132017703)
                PermissionType.GPS -> contextRef.getString(2132017297)
            }

            tvPermissionRationale.setText(permissionDescText)

            val rationaleTextResId = when (this.permissionType) {
                null -> contextRef.getString(2132017188)
                PermissionType.LOCATION -> contextRef.getString(2132017193)
                PermissionType.CAMERA -> contextRef.getString(2132017235)
                PermissionType.MEDIA -> contextRef.getString(2132017704)
                PermissionType.GPS -> contextRef.getString(2132017298)
            }

            tvPermissionDesc.setText(rationaleTextResId)


            // Button clicks are handed to ClickDispatcher with this manager, and dismissal goes to
            // DismissHandler.
            dialogBtnAllow.setOnClickListener(ClickDispatcher(this, 1))

            // The dialog was just created, so this check always passes here.
            if (dialog?.isShowing == false) {
                dialog?.show()
            }

            // Set after showing, so later refusals call showRationaleDialog without reopening it.
            rationaleShown = true
        }
    }

    fun setupDisplayCutout(activity: ComponentActivity) = registerForActivityResult(activity)

    fun initializeAdFlow(activity: FragmentActivity, callback: () -> Unit) = checkAndRequest(activity, callback)

    /**
     * Same as awaitingPermission: true while the dialog is visible.
     */
    val isMapReady get() = awaitingPermission

    val locationDialog get() = dialog
}
