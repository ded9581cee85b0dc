/*
 * Builds the settings screen. onCreate sets the status bar color and reads the stored temperature
 * unit. It wires the language and unit panels to DebouncedClickDispatcher codes 20 and 21, and the
 * privacy, disclaimer, terms and FAQ panels to SettingsClickListener codes 0 to 3. It also shows
 * the app version. onResume refreshes the language label and flag on every return. initLayout
 * leaves through an interstitial whose continuation is a SettingsBackListener.
 */
package com.soltezo.finder.planner.gss.ui.settings

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.ads.AdPlacement
import app.binding.ClickDispatcher
import app.binding.DebouncedClickDispatcher
import app.callback.SettingsBackListener
import config.AdConfig
import app.databinding.SettingsBinding
import app.delegate.PurchaseManager
import app.base.BaseActivity
import app.base.ComponentHolder
import app.settings.ui.SettingsClickListener
import app.settings.ui.UnitPickerCallback
import app.support.SwitchableHolder
import com.google.android.gms.common.wrappers.Wrappers
import com.soltezo.finder.planner.gss.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : BaseActivity() {

    val binding: SettingsBinding by lazy(LazyThreadSafetyMode.NONE) { SettingsBinding.inflate(layoutInflater) }

    override fun initLayout() {
        // Passes the settings placement, its config flag, the "settings_back_click" tag and a
        // SettingsBackListener holding this activity, so the follow-up step runs through that
        // listener.
        interstitialController.showAdWithCounters(AdPlacement.SETTINGS_INTER,activityContext, AdConfig.settingsInterAd,"settings_back_click",SettingsBackListener(this))
    }

    @Inject
    lateinit var commonClass: SwitchableHolder
    /**
     * Holds "Celsius" until onCreate replaces it with the stored value.
     */
    var selectedTempUnit = "Celsius"

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity is started; code 0 marks the activity as caller, while the fragment passes 1.
     */
    val unitPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UnitPickerCallback(this, 0))


    @Inject lateinit var mySharedPreference: PurchaseManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setStatusBarColor(Color.parseColor("#EEEEEE"))
        internetController.isConnected()
        // Reads the "SELECTED_TEMP_UNIT_KEY" preference, falling back to "Celsius" when no value
        // is stored.
        selectedTempUnit = mySharedPreference.preferences.getString("SELECTED_TEMP_UNIT_KEY", "Celsius").toString()
        // Setup toolbar
        binding.toolbarComponent.imgDraw.visibility = View.GONE
        binding.toolbarComponent.imgBack.setOnClickListener(ClickDispatcher(this, 15))
        binding.toolbarComponent.txtTitle.text = getString(R.string.settings)

        // Setup language selector
        binding.langPanel.setOnClickListener(DebouncedClickDispatcher(binding.langPanel, 20, this))

        // Setup click listeners
        binding.privacyPanel.setOnClickListener(SettingsClickListener(binding.privacyPanel, this, 0))
        binding.tempUnitPanel.setOnClickListener(DebouncedClickDispatcher(binding.tempUnitPanel, 21, this))
        binding.temperatureUnit.text = selectedTempUnit

        binding.disclaimerPanel.setOnClickListener(SettingsClickListener(binding.disclaimerPanel, this, 1))
        binding.termsPanel.setOnClickListener(SettingsClickListener(binding.termsPanel, this, 2))
        binding.faqPanel.setOnClickListener(SettingsClickListener(binding.faqPanel, this, 3))
        // If the package lookup throws NameNotFoundException, the label shows "N/A"; toString
        // below turns a null versionName into the text "null".
        val version = try { Wrappers.packageManager(activityContext).getPackageInfo(activityContext.packageName, 0).versionName } catch (e: PackageManager.NameNotFoundException) { e.printStackTrace(); "N/A" }
        binding.txtCurrentVersion.setText(version.toString())

    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume rather than only once in onCreate, so a language picked on another
        // screen shows up on return; the first element of the result is the display name and the
        // second is a drawable resource id.
        binding.languageFlagName.text = SwitchableHolder.selectDefaultLanguage(commonClass).first
        binding.languageFlagImage.setImageResource(SwitchableHolder.selectDefaultLanguage(commonClass).second)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Besides the base helpers, the settings screen's own fields: the router holder and the
     * preferences.
     */
    override fun injectDependencies() {
        // super runs first so the base's pref is set before being copied; both @Inject fields are
        // then assigned here from the component's router and that pref.
        super.injectDependencies()
        commonClass = (generateComponent() as ComponentHolder).provideRouter()
        mySharedPreference = pref
    }

}
