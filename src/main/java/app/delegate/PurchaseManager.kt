/*
 * Reads app state from one SharedPreferences instance. Every premium-style check reads the same
 * boolean key, which defaults to false. prefs, sharedPreferences and getPref return the same
 * objects under other names.
 */
package app.delegate

import android.content.SharedPreferences

/**
 * The app's shared preferences and what they say about the user. Premium is true only once PurchaseUpdateListener
 * has stored an acknowledged purchase under IS_APP_PURCHASED_KEY.
 */
class PurchaseManager(val preferences: SharedPreferences) {

    val prefs: SharedPreferences get() = preferences
    val sharedPreferences: SharedPreferences get() = preferences

    val isPremium: Boolean
        @JvmName("getPremium") get() = isPremium()

    fun isPremium(): Boolean = preferences.getBoolean(IS_APP_PURCHASED_KEY, false)

    fun isPremiumUser(): Boolean = isPremium()

    fun isPurchased(): Boolean = isPremium()

    fun isAdFree(): Boolean = isPremium()

    fun isAdsRemoved(): Boolean = isPremium()

    /**
     * Returns "no_default" when no language is stored or the stored value is null.
     */
    fun getLanguage(): String = preferences.getString(APP_LANGUAGE_KEY, "no_default") ?: "no_default"

    fun getPref(): PurchaseManager = this

    companion object {
        const val IS_APP_PURCHASED_KEY = "IS_APP_PURCHASED_KEY"
        const val APP_LANGUAGE_KEY = "APP_LANGUAGE_KEY"
    }
}
