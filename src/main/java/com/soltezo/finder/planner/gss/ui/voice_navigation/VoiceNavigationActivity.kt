/*
 * onCreate reads the origin and destination from VoiceNavigationStartActivity.route and writes
 * them into the instruction text. It then opens directions between them through ExternalActions.
 * The toolbar back icon goes through the back dispatcher, and initLayout simply finishes.
 */
package com.soltezo.finder.planner.gss.ui.voice_navigation

import actions.ExternalActions
import android.os.Bundle
import app.base.BaseActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.databinding.ActivityVoiceNavigationBinding

/**
 * Navigates the route VoiceNavigationStartActivity holds: it shows the route and hands it to
 * Google Maps, as the other navigation screens do.
 */
class VoiceNavigationActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVoiceNavigationBinding.inflate(layoutInflater) }

    override fun initLayout() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val (origin, destination) = VoiceNavigationStartActivity.route
        binding.toolbar.titleText.text = getString(R.string.voice_navigation)
        binding.toolbar.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.instructionText.text = getString(R.string.voice_navigation_route, origin, destination)
        // This runs on every onCreate, so a recreated screen opens the directions again.
        ExternalActions.openDirections(this, origin, destination, null, false)
    }
}
