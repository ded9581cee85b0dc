/*
 * Fragment form of the settings screen. In onViewCreated it requests a native ad into a fresh
 * container when online and reads the stored temperature unit. It gives the language and unit
 * panels DebouncedClickDispatcher codes 22 and 23, and the privacy, disclaimer, terms and FAQ
 * panels SettingsOptionClickListener codes 0 to 3. It then shows the app version. Its helpers come
 * from the host activity in onAttach, which runs before any view code that uses them.
 */
package com.soltezo.finder.planner.gss.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.ads2.AdIdentifier
import app.ads2.NativeAdLauncher
import app.binding.DebouncedClickDispatcher
import config.AdConfig
import app.databinding.SettingsFragmentBinding
import app.delegate.PurchaseManager
import app.base.BaseFragment
import app.base.BaseActivity
import app.base.ComponentHolder
import android.content.Context
import app.settings.ui.SettingsOptionClickListener
import app.settings.ui.UnitPickerCallback
import app.support.SwitchableHolder
import com.google.android.gms.common.wrappers.Wrappers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : BaseFragment() {

    @Inject
    lateinit var commonClass: SwitchableHolder
    /**
     * The binding is inflated once on first access and kept for the fragment's lifetime, so every
     * onCreateView call returns the same root view.
     */
    val binding: SettingsFragmentBinding by lazy { SettingsFragmentBinding.inflate(layoutInflater) }

    var selectedTempUnit = "Celsius"

    /**
     * Registered when the fragment is constructed, as required before it is created; code 1
     * distinguishes this caller from the activity's code 0.
     */
    val unitPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UnitPickerCallback(this, 1))


    @Inject lateinit var mySharedPreference: PurchaseManager





    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (internetController.isConnected()) {
            // A new LinearLayout is added to adNativeLayout and given as the ad's target, so each
            // call adds one more child container; without a connection nothing is added.
            NativeAdLauncher.loadNativeAd(this,AdIdentifier.SETTINGS_NATIVE, AdConfig.settingsNativeAd , AdConfig.settingsNativeLayout, AdConfig.settingsNativeCtaColor, AdConfig.settingsNativeCtaTextColor , AdConfig.settingsNativeBackgroundColor,"settings_native", LinearLayout(requireContext()).also { binding.adNativeLayout.addView(it) })
        }

        // Falls back to "Celsius" when "SELECTED_TEMP_UNIT_KEY" holds no value.
        selectedTempUnit = mySharedPreference.preferences.getString("SELECTED_TEMP_UNIT_KEY", "Celsius").toString()

        with (binding) {
            // Setup language selector
            langPanel.setOnClickListener(DebouncedClickDispatcher(binding.langPanel, 22, this@SettingsFragment))
            // Unlike the activity, which refreshes in onResume, the language label and flag are
            // set only here, when the view is created.
            languageFlagName.text = SwitchableHolder.selectDefaultLanguage(commonClass).first
            languageFlagImage.setImageResource(SwitchableHolder.selectDefaultLanguage(commonClass).second)
            // Setup click listeners
            privacyPanel.setOnClickListener(SettingsOptionClickListener(privacyPanel, this@SettingsFragment, 0))
            tempUnitPanel.setOnClickListener( DebouncedClickDispatcher(tempUnitPanel, 23, this@SettingsFragment))
            temperatureUnit.text = selectedTempUnit
            disclaimerPanel.setOnClickListener(SettingsOptionClickListener(disclaimerPanel, this@SettingsFragment, 1))
            termsPanel.setOnClickListener(SettingsOptionClickListener(termsPanel, this@SettingsFragment, 2))
            faqPanel.setOnClickListener(SettingsOptionClickListener(faqPanel, this@SettingsFragment, 3))
        }

        // Resolves the version through the host activity; NameNotFoundException shows "N/A", and a
        // null versionName becomes the text "null".
        val version = try { Wrappers.packageManager(requireActivity()).getPackageInfo(requireActivity().packageName, 0).versionName }
                            catch (e: PackageManager.NameNotFoundException) { e.printStackTrace(); "N/A" }
        binding.txtCurrentVersion.setText(version.toString())

    }


    /**
     * The fragment takes the shared helpers from its host screen, which has injected them by the
     * time the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a BaseActivity.
        val host = context as BaseActivity
        internetController = host.internetController
        prefs = host.pref
        permissionsManager = host.permissionsManager
        nativeAdController = host.nativeAdController
        interstitialController = host.interstitialController
        // mySharedPreference and prefs both receive the host's pref, so they refer to the same
        // object.
        mySharedPreference = host.pref
        // Replaces the injected commonClass with the router from the host's component.
        commonClass = (host.generateComponent() as ComponentHolder).provideRouter()
    }
}
