/*
 * Shows the privacy policy page. onCreate titles the toolbar and routes its back icon to a
 * ClickDispatcher. With a connection it runs RunPrivacyTasks in the lifecycle scope; without one
 * it hides the progress bar and shows the no-connection view. initLayout steps back through the
 * WebView history and finishes the activity only when there is no page left to return to.
 */
package com.soltezo.finder.planner.gss.ui.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.ClickDispatcher
import app.databinding.PrivacyBinding
import app.settings.ui.RunPrivacyTasks
import com.soltezo.finder.planner.gss.R
import kotlinx.coroutines.launch

class PrivacyActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding has to be first read on one thread;
     * here that read is setContentView in onCreate on the main thread.
     */
    val binding: PrivacyBinding by lazy(LazyThreadSafetyMode.NONE) { PrivacyBinding.inflate(layoutInflater) }

    override fun initLayout() {
        if (binding.privacyWebView.canGoBack()) {
            binding.privacyWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbarComponent.txtTitle.text = getString(R.string.privacy_policy)
        binding.toolbarComponent.imgBack.setOnClickListener(ClickDispatcher(this, 14))
        binding.toolbarComponent.imgDraw.visibility = View.GONE

        if (internetController.isConnected()) {
            lifecycleScope.launch { RunPrivacyTasks(this@PrivacyActivity).run() }
        } else {
            binding.progressBar.visibility = View.GONE
            binding.noCon.visibility = View.VISIBLE
        }
    }


    companion object {
        const val INITIAL_VALUE = 0
    }


    val privacyPolicyUrl = "https://privacy-policy.example/home"

}
