/*
 * Presents the premium offer screen and closes it again. onCreate inflates the binding and hides
 * the promotion text, showing it two seconds later. It reads the "isFromSplash" extra, asks the
 * purchase helper to check subscription status and starts LaunchPremiumCollectorsTask in the
 * lifecycle scope. It then gives each tappable view a PremiumClickListener with an integer code.
 * Leaving goes through navigateToNextScreen, which opens HomeActivity only when the screen came
 * from the splash, and then always finishes.
 */
package com.soltezo.finder.planner.gss.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding.ActivityPremiumBinding
import app.settings.ui.LaunchPremiumCollectorsTask
import app.settings.ui.PremiumClickListener
import com.soltezo.finder.planner.gss.HomeActivity
import kotlinx.coroutines.launch

class PremiumActivity : BaseActivity() {



    /**
     * Stays false unless the launching intent carries a true "isFromSplash" extra, which onCreate
     * copies here before any click can lead to navigateToNextScreen.
     */
    var isFromSplash = false
    val binding: ActivityPremiumBinding by lazy { ActivityPremiumBinding.inflate(layoutInflater) }

    /**
     * Overriding initLayout sends it straight to navigateToNextScreen, so whenever the base class
     * calls it, this screen closes.
     */
    override fun initLayout() {
        navigateToNextScreen()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


    fun navigateToNextScreen() {
        Log.d("cvvads", " move next block in premium");

        if (isFromSplash) {
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing HomeActivity in the
            // task; if there is none, a new one starts.
            startActivity(
                Intent(activityContext, HomeActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
        }
        // finish runs in both branches, so this screen never stays on the back stack after
        // navigating.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        this.screenName = "premium_activity"

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(binding.root)

        binding.promotionText.visibility = View.GONE

        // The handler posts to the main looper, so the visibility change runs on the UI thread
        // after a 2000 ms delay.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.promotionText.visibility = View.VISIBLE
        }, 2000)


        binding.titleText.visibility = View.GONE
        binding.titleText2.visibility = View.GONE
        binding.descriptionText.visibility = View.VISIBLE

        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // A missing key yields the default false.
                val isFromSplashFromConfig = extras.getBoolean("isFromSplash", false)
                isFromSplash = isFromSplashFromConfig
            }
        }

        // purchase checker
        getProductsPurchaseHelper().checkSubscriptionStatus()


        // Running in lifecycleScope cancels the collector task when the activity is destroyed.
        lifecycleScope.launch { LaunchPremiumCollectorsTask(this@PremiumActivity,binding).run(this) }
        // handling the clicks: the button and the plans buy, the close button leaves, the policy links open the
        // privacy page
        binding.CTAButton.setOnClickListener(PremiumClickListener(this, 1))
        // disclaimerText and weeklyPlan both pass code 2, so they trigger the same
        // PremiumClickListener action.
        binding.disclaimerText.setOnClickListener(PremiumClickListener(this, 2))
        binding.cancelBtn.setOnClickListener(PremiumClickListener(this, 4))
        binding.privacyPolicyText.setOnClickListener(PremiumClickListener(this, 0))
        binding.restorePurchaseText.setOnClickListener(PremiumClickListener(this, 5))
        binding.promotionText.setOnClickListener(PremiumClickListener(this, 6))
        binding.termsLink.setOnClickListener(PremiumClickListener(this, 7))
        binding.weeklyPlan.setOnClickListener(PremiumClickListener(this, 2))
        binding.monthlyPlan.setOnClickListener(PremiumClickListener(this, 3))

    }



    /**
     * The purchase view model the premium collectors read, the one the base injects.
     */
    val viewModel get() = productsPurchaseHelper
}
