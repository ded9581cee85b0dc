// Stand-in for Google's User Messaging Platform ConsentRequestParameters (com.google.android.ump is not served).
package com.google.android.ump

class ConsentRequestParameters @JvmOverloads constructor(val isTagForUnderAgeOfConsent: Boolean = false) {
    class Builder {
        private var underAge = false

        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder {
            this.underAge = underAge
            return this
        }

        fun build(): ConsentRequestParameters = ConsentRequestParameters(underAge)
    }
}
