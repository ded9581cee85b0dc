/*
 * Handles button taps in one listener whose branch is picked by kind, with tag, host and extra
 * holding different objects in each branch. Kind 0 checks the feedback form and emails the checked
 * options, typed text, device details and chosen images through the Gmail package. Kind 1 finds
 * the android:onClick method by name on first tap, caches it, then calls it. Every other kind
 * saves a parking area from dialog input and the activity's location, then closes the dialog. Kind
 * 0 and the parking branch disable the button and re-enable it a second later.
 */
package app.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import gardevik.InsertArea
import app.base.BaseActivity
import databinding.FeedbackBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import databinding.ParkingDialogBinding

class OnClickDispatcher : View.OnClickListener {
    /**
     * 0 selects the feedback branch, 1 selects reflective onClick dispatch, and any other value
     * selects the parking branch.
     */
    val kind: Int
    val view: View
    /**
     * Holds a FeedbackBinding for kind 0, the method name for kind 1, and a ParkingDialogBinding
     * otherwise.
     */
    val tag: Any?
    var host: Any? = null
    /**
     * Holds the Ref to the "other" chip for kind 0, the context that owns the resolved method for
     * kind 1, and the Dialog to dismiss otherwise.
     */
    var extra: Any? = null

    /**
     * host is declared as BaseActivity but is later cast to FeedbackActivity or
     * ParkingReminderActivity, so it must match the kind passed in.
     */
    constructor(view: AppCompatButton, tag: Any?, host: BaseActivity?, extra: Any?, kind: Int) {
        this.kind = kind
        this.view = view
        this.tag = tag
        this.host = host
        this.extra = extra
    }

    // Resolves the android:onClick method by name on the view's context chain
    constructor(view: View, methodName: String) {
        // host and extra stay null here and are filled on the first click, once the method is
        // resolved.
        kind = 1
        this.view = view
        tag = methodName
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val button = view as AppCompatButton
                // Disabling the button blocks repeat taps while a submission is being handled.
                button.setEnabled(false)
                val feedbackBinding = tag as FeedbackBinding
                val group = feedbackBinding.chipGroup
                val activity = host as FeedbackActivity
                // return@run leaves only this block, so the re-enable step below still runs after
                // a failed validation.
                run {
                    var selected = false
                    for (i in 0 until group.childCount) {
                        val chip = group.getChildAt(i) as Chip
                        if (chip.isChecked) {
                            selected = true
                            break
                        }
                    }
                    // If no chip is checked, a toast is shown and nothing is sent.
                    if (!selected) {
                        val string = activity.getString(R.string.please_select_options)
                        if (!string.isBlank()) {
                            Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                        }
                        return@run
                    }
                    // If the "other" chip is checked, the typed text must be non-blank after
                    // trimming. A null chip counts as unchecked.
                    val checkbox = extra as Ref.ObjectRef<Chip?>
                    val feedbackInput = feedbackBinding.feedbackInput
                    if (checkbox.element?.isChecked ?: false) {
                        val text = feedbackInput.text
                        val other = if (text != null) text.toString().trimStart().trimEnd() else ""
                        if (other.isBlank()) {
                            val error = activity.getString(R.string.error_blank_other_feedback)
                            if (!error.isBlank()) {
                                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
                            }
                            return@run
                        }
                    }

                    // For example, with "Crash" and "Slow" checked, the body starts with the
                    // header line followed by "Crash\nSlow\n".
                    val builder = StringBuilder().append("Below are the issues of the app that I am facing:\n")
                    for (i in 0 until group.childCount) {
                        val chip = group.getChildAt(i) as Chip
                        if (chip.isChecked) {
                            builder.append(chip.text).append("\n")
                        }
                    }

                    // Add the user's feedback
                    val userFeedback = feedbackInput.text.toString()
                    // A blank entry is replaced by a fixed sentence, so the Feedback line is never
                    // empty.
                    builder.append("\nFeedback: ").append(userFeedback.takeIf { it.isNotBlank() } ?: "No additional feedback provided.")

                    // Append app and device details
                    builder.append("\nBelow are device information ")
                        .append("App Name: " + activity.getString(R.string.app_name))
                        .append("\nApp Version: -1\n")
                        .append("OS Version: " + Build.VERSION.SDK_INT + "\n")
                        .append("Device Model: " + Build.MANUFACTURER + Build.MODEL)
                    // Get the final email body
                    val emailBody = builder.toString()
                    val emailIntent = Intent()
                    emailIntent.action = Intent.ACTION_SEND_MULTIPLE
                    emailIntent.type = "image/*"

                    // Add multiple images
                    val selectedImages: ArrayList<Uri> = ArrayList(activity.selectedItems.map { Uri.parse(it) })
                    val uriList: ArrayList<Uri> = ArrayList(selectedImages)
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)

                    // Grant permission to access the Uris
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // Email recipient setup
                    val recipients = arrayOf("feedback@studio.example")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback of ${activity.getString(R.string.app_name)}")
                    emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)

                    // Specify Gmail as the email app to open directly
                    emailIntent.setPackage("com.google.android.gm")

                    // Grant temporary permission for the images
                    for (uri in selectedImages) {
                        // Besides the intent flag, each image URI is granted read access for the
                        // Gmail package directly.
                        activity.grantUriPermission("com.google.android.gm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    // ActivityNotFoundException means the targeted package is not installed. Any
                    // failure shows a toast instead of crashing, and the screen stays with what was
                    // typed and picked.
                    try {
                        activity.startActivity(emailIntent)
                        // The screen closes only after the email app has started.
                        activity.finish()
                    } catch (e: ActivityNotFoundException) {
                        val gmailMissing = "Gmail app is not installed."
                        if (!gmailMissing.isBlank()) {
                            Toast.makeText(activity, gmailMissing, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        val unexpectedError = "An unexpected error occurred."
                        if (!unexpectedError.isBlank()) {
                            Toast.makeText(activity, unexpectedError, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // If the button has no lifecycle owner in its view tree, it is never re-enabled.
                val owner = button.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        button.setEnabled(true)
                    }
                }
            }
            1 -> {
                // host is null only until the first successful lookup, so later clicks skip the
                // search and reuse the cached method.
                if (host as Method? == null) {
                    var context: Context? = view.context
                    // The loop follows baseContext while the context is a ContextWrapper. Reaching
                    // a context that is not a wrapper sets it to null, and the next pass throws.
                    while (true) {
                        val methodName = tag as String
                        if (context == null) {
                            val id = view.id
                            // An id of -1 is View.NO_ID, so the message adds the resource name
                            // only for views that have an id.
                            val idText = if (id != -1) " with id '" + view.context.resources.getResourceEntryName(id) + "'" else ""
                            throw IllegalStateException(
                                "Could not find method " + methodName +
                                    "(View) in a parent or ancestor Context for android:onClick attribute defined on view " +
                                    view.javaClass + idText
                            )
                        }
                        try {
                            // Restricted contexts are skipped without being searched.
                            if (!context.isRestricted) {
                                // getMethod finds only public methods, including inherited ones. A
                                // NoSuchMethodException moves the search on to the base context.
                                val method: Method? = context.javaClass.getMethod(methodName, View::class.java)
                                if (method != null) {
                                    host = method
                                    extra = context
                                    break
                                }
                            }
                        } catch (ex: NoSuchMethodException) {
                        }
                        context = if (context is ContextWrapper) context.baseContext else null
                    }
                }
                try {
                    (host as Method).invoke(extra as Context, v)
                    return
                } catch (ex: IllegalAccessException) {
                    throw IllegalStateException("Could not execute non-public method for android:onClick", ex)
                } catch (ex: InvocationTargetException) {
                    // The wrapped exception carries, as its cause, the exception thrown by the
                    // handler itself.
                    throw IllegalStateException("Could not execute method for android:onClick", ex)
                }
            }
            else -> {
                val button = view as AppCompatButton
                button.setEnabled(false)
                // The title is taken as typed, so an empty input is saved as an empty title.
                val name = (tag as ParkingDialogBinding).inputField.text.toString()
                val activity = host as ParkingReminderActivity
                val location = activity.currentLatLng
                // With no current location, the area is saved at 0.0, 0.0.
                val latLng = LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                val address = activity.currentAddress
                val model = AreaModel(title = name, isParking = true, areaName = address, latLng = latLng)
                // Reading viewModelLazy.value creates the view model on first use. The insert is
                // handed over as an InsertArea action.
                activity.viewModelLazy.value.handleAction(InsertArea(model))
                (extra as Dialog).dismiss()
                // Same one-second re-enable as the feedback branch, and it is likewise skipped
                // when there is no lifecycle owner.
                val owner = button.findViewTreeLifecycleOwner()
                if (owner != null) {
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        button.setEnabled(true)
                    }
                }
            }
        }
    }
}
