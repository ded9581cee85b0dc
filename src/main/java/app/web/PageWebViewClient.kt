/*
 * Hides the privacy screen's progress bar once the web view reports a page finished loading.
 */
package app.web

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity

/**
 * The privacy page's web client (kind 1): the spinner shows until the page has loaded.
 */
class PageWebViewClient(private val activity: PrivacyActivity, private val kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs for every finished page; later pages find the bar already gone, which changes
        // nothing.
        activity.binding.progressBar.visibility = View.GONE
    }
}
