/*
 * Helpers that hand text and URLs to other apps and services: the clipboard, the share chooser,
 * ACTION_VIEW links, Google Maps directions and Firebase Analytics, plus toasts and text trimming.
 * Nearly every helper swallows its exceptions, so a failure usually shows only as nothing
 * happening; shareText is the one that logs. openDirections builds a Maps directions URL and tries
 * the Maps app first, falling back to openCustomTab with the same URL. openNavigation is a thin
 * entry into openDirections.
 */
package actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics

object ExternalActions {



    fun requireText(text: String) {
        text
    }

    fun copyToClipboard(context: Context, text: String) {
        // Blank text returns before the clipboard is touched, so no toast appears either.
        if (text.isBlank()) return
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copy Address", text)
            clipboard.setPrimaryClip(clip)
            showToast(context, "Copied to clipboard")
        } catch (ex: Exception) {
        }
    }

    fun openCustomTab(context: Context, url: String) {

        // androidx.browser (Custom Tabs) is not in the build: the URL goes to whatever activity
        // handles ACTION_VIEW; if none resolves, nothing opens.
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Checking resolveActivity first avoids the exception startActivity throws when no app
            // handles the URL.
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                // NEW_TASK lets this start from a non-Activity context; combined with CLEAR_TASK,
                // the target task is cleared before the activity launches.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(marketIntent)
            }
        } catch (ex: Exception) {
        }
    }

    fun shareText(context: Context, data: String, subject: String) {
        if (data.isBlank()) return
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            shareIntent.putExtra(Intent.EXTRA_TEXT, data)
            // Wrapping the send intent in a chooser makes the user pick a target each time instead
            // of using a remembered default.
            context.startActivity(Intent.createChooser(shareIntent, "Share Via"))
        } catch (ex: Exception) {
            Log.d("ShareError", "onCreate: ${ex.message}")
        }
    }

    fun showToast(context: Context, message: String) {
        // Blank messages are skipped, so callers can pass possibly empty strings without showing
        // an empty toast.
        if (message.isBlank()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The role of start depends on the arguments. With isOff, or with a blank startingPoint, start
     * is the destination. With a non-blank startingPoint, start becomes the origin and
     * startingPoint becomes the destination.
     */
    fun openDirections(context: Context, start: String, startingPoint: String = "", type: String? = "", isOff: Boolean = false) {

        // All directions formatted like this: https://www.google.com/maps/dir/?api=1&origin=Tunbridge%20Wells%2C%20Kent&destination=Sevenoaks%20Kent&travelmode=bicycling

        if (start.isBlank()) return

        var start = start
        var startingPoint = startingPoint
        var url: String
        try {

            // This branch sends only a destination and a travel mode taken from type, with no
            // origin parameter.
            if (isOff) {
                url = "https://www.google.com/maps/dir/?api=1"

                /*
                 * Encode special characters
                 */

                try {
                    // Uri.encode percent-escapes spaces and reserved characters, so "Sevenoaks
                    // Kent" becomes "Sevenoaks%20Kent" in the query.
                    start = Uri.encode(start)

                } catch (ex: Exception) {
                }

                url += "&&destination=$start"
                url += "&travelmode=$type"

            } else {
                // With no starting point, the mode is fixed to driving with dir_action=navigate,
                // and type is ignored.
                url = if (startingPoint.isBlank()) {

                    /*
                     * Encode special characters
                     */

                    try {
                        start = Uri.encode(start)

                    } catch (ex: Exception) {
                    }

                    "https://www.google.com/maps/dir/?api=1&destination=$start&travelmode=driving&dir_action=navigate"

                } else {

                    /*
                     * Encode special characters
                     */

                    try {
                        start = Uri.encode(start)

                    } catch (ex: Exception) {
                    }

                    try {
                        startingPoint = Uri.encode(startingPoint)

                    } catch (ex: Exception) {
                    }

                    "https://www.google.com/maps/dir/?api=1&origin=$start&destination=$startingPoint&travelmode=${type ?: "driving"}"
                }
            }

            // This stays false when the package is missing (NameNotFoundException) and also when
            // it is installed but disabled.
            var isMapsAppInstalled = false
            try {
                // From API 33 the lookup takes a flags object rather than an int.
                isMapsAppInstalled = if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getApplicationInfo("com.google.android.apps.maps", PackageManager.ApplicationInfoFlags.of(0L)).enabled
                } else {
                    context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0).enabled
                }
            } catch (ex: PackageManager.NameNotFoundException) {
            }

            // Maps is targeted only if it is installed and enabled and actually resolves the
            // intent; otherwise the same URL goes to openCustomTab.
            if (isMapsAppInstalled) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.maps")
                if (intent.resolveActivity(context.packageManager) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    openCustomTab(context, url)
                }
            } else {
                openCustomTab(context, url)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * destination is "lat,lng"; Maps navigates there from the current location.
     */
    fun openNavigation(context: Context, destination: String) {
        // With the defaults (blank startingPoint, isOff false), this takes the driving,
        // dir_action=navigate branch of openDirections.
        openDirections(context, destination)
    }

    fun getTrimmedText(textInputEditText: TextInputEditText): String {
        // A null editable gives an empty string; trimEnd plus trimStart strips whitespace from
        // both ends.
        return if (textInputEditText.text != null) textInputEditText.text.toString().trimEnd().trimStart() else ""
    }

    fun logEvent(context: Context, logEvent: String) {
        try {
            val logEvent = logEvent.trim()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventName: String
            // Edge spaces are trimmed before spaces become underscores, so " open map " ends up as
            // "open_map".
            eventName = if (logEvent.contains(" ")) {
                logEvent.replace(" ", "_")
            } else {
                logEvent
            }
            // The event is logged with an empty Bundle, so it carries no parameters.
            mFirebaseAnalytics.logEvent(eventName.trim(), Bundle())
        } catch (ignored: Exception) {
        }
    }
}
