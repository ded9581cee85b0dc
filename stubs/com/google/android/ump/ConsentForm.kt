// Stand-in for Google's User Messaging Platform ConsentForm listener (com.google.android.ump is not served).
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
