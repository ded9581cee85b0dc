// Stand-in for Google's User Messaging Platform ConsentInformation (com.google.android.ump is not served): no consent
// form is required here, and ads may be requested once an update has run.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

class ConsentInformation internal constructor() {
    var consentStatus: Int = ConsentStatus.UNKNOWN
        private set

    fun canRequestAds(): Boolean = consentStatus != ConsentStatus.REQUIRED

    fun isConsentFormAvailable(): Boolean = false

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // Always succeeds with NOT_REQUIRED, ignoring params; the SDK checks with a server and can
        // fail or require a form.
        Handler(Looper.getMainLooper()).post {
            consentStatus = ConsentStatus.NOT_REQUIRED
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun reset() {
        consentStatus = ConsentStatus.UNKNOWN
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError?)
    }
}
