/*
 * Asks the User Messaging Platform for fresh consent status and, once that succeeds, lets it show
 * the consent form if one is still required. The caller's listener hears the end of either path.
 */
package app.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.CoroutineScope

class ConsentHelper(
    val context: Context,
    val coroutineScope: CoroutineScope
) {

    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    val consentInformation get() = consentInfo
    private val mainHandler = Handler(Looper.getMainLooper())

    fun requestConsent(activity: Activity, onConsentComplete: ConsentInformation.OnConsentInfoUpdateFailureListener?) {
        val params = ConsentRequestParameters()

        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Runs only after a successful update. The callback fires when the form is closed
                // or was not needed, and passes on the form's result.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    onConsentComplete?.onConsentInfoUpdateFailure(it)
                }
            },
            { onConsentComplete?.onConsentInfoUpdateFailure(it) }
        )
    }
}
