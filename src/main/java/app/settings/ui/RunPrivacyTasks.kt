/*
 * Runs the privacy WebView setup and then the URL load on the main dispatcher, strictly in that
 * order.
 */
package app.settings.ui

import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RunPrivacyTasks(private val activity: PrivacyActivity) {

    suspend fun run() {
        withContext(Dispatchers.Main) { PrivacyWebViewSetupCoroutine(activity, null).invoke(this, null) }
        withContext(Dispatchers.Main) { PrivacyLoadUrlCoroutine(activity, null).invoke(this, null) }
    }
}
