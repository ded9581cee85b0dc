/*
 * Suspending block that logs the stored language preference and copies it into AppClass.language,
 * which BaseActivity.attachBaseContext reads to choose its locale.
 */
package app.base

import android.util.Log
import com.soltezo.finder.planner.gss.ui.base.AppClass
import kotlinx.coroutines.CoroutineScope

class LanguageInit(private val appClass: AppClass) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("cvv", "onCreate app lang pref: ${appClass.mySharedPreference.getLanguage()}")
        AppClass.language = appClass.mySharedPreference.getLanguage()
    }
}
