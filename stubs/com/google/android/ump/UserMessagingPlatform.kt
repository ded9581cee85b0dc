// Stand-in for Google's User Messaging Platform entry point (com.google.android.ump is not served): one
// ConsentInformation per process; a consent form is shown only when consent is required, which it never is here.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private var consentInformation: ConsentInformation? = null

    @JvmStatic
    @Synchronized
    fun getConsentInformation(context: Context): ConsentInformation =
        consentInformation ?: ConsentInformation().also { consentInformation = it }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val info = getConsentInformation(activity)
        Handler(Looper.getMainLooper()).post {
            listener.onConsentFormDismissed(
                if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) FormError(2, "No consent form available.") else null
            )
        }
    }
}
