// Stand-in for the Vungle (Liftoff) SDK's VunglePrivacySettings (the Vungle SDK is not served): keeps the consent
// values the app hands on for the mediation network.
package com.vungle.ads

object VunglePrivacySettings {
    var gdprStatus: Boolean? = null
        private set
    var gdprMessageVersion: String? = null
        private set
    var ccpaStatus: Boolean? = null
        private set

    @JvmStatic
    fun setGDPRStatus(optedIn: Boolean, consentMessageVersion: String?) {
        gdprStatus = optedIn
        gdprMessageVersion = consentMessageVersion
    }

    @JvmStatic
    fun setCCPAStatus(optedIn: Boolean) {
        ccpaStatus = optedIn
    }
}
