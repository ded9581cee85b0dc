/*
 * Base class for the app's activities. It builds a per-activity dependency component lazily and
 * fills its helper fields from that component once. It also applies the saved language to the base
 * context before anything else runs. Creation goes through attachBaseContext, then onCreate:
 * initViewModel runs the framework onCreate and sets up the retained holder, then mContext is
 * recorded, a connectivity observer starts and the back callback is registered. The many aliases,
 * properties and functions are other names for the same few injected helpers. Ads start only once
 * consent allows them; otherwise the consent flow may be requested.
 */
package app.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.ComponentHost
import app.ads.InterstitialManager
import app.ads2.NativeAdHelper
import app.appcompat.ActivityContext
import app.binding.ClickDispatcher
import app.databinding.DialogBinding
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.di.component.ComponentProvider
import app.di.manager.ComponentManager
import app.di.manager.RetainedViewModel
import app.di.viewmodel.RetainedFactory
import app.di.viewmodel.ViewModelFactory
import app.dispatch.TaskDispatcher
import app.feature.AdsManager
import app.lifecycle.ViewModelLookup
import app.main.ConsentHelper
import app.main.PermissionManager
import app.main.PremiumViewModel
import app.state.ExtrasHolder
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.ui.base.AppClass
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseActivity : ActivityContext(), ComponentProvider {

    @Volatile
    private var component: ComponentManager? = null
    private val lock = Any()
    /**
     * Set on the first injectDependencies call, so any later call, including one through inject,
     * leaves the fields as they are.
     */
    private var viewModelInitialized = false
    /**
     * Becomes true once showOfflineDialog builds a dialog, even if show was skipped; onDestroy
     * dismisses the dialog and resets this flag.
     */
    var loadingShowing = false
    var loadingDialog: Dialog? = null
    lateinit var mConsent: ConsentHelper
    lateinit var permissionsManager: PermissionManager
    lateinit var nativeAdController: NativeAdHelper
    var screenName: String = ""
    lateinit var internetController: TypedDelegate
    lateinit var pref: PurchaseManager
    lateinit var productsPurchaseHelper: PremiumViewModel
    lateinit var glideManager: RequestManager
    lateinit var adManager: AdsManager
    private var viewModelHolder: ExtrasHolder? = null
    lateinit var interstitialController: InterstitialManager
    lateinit var mContext: ActivityContext
    val activityContext: ActivityContext
        @JvmName("activityContextValue") get() = mContext
    /**
     * Each "by this::field" property reads and writes the named lateinit field. Reading any alias
     * before injection throws just as the field would, and assigning one alias changes every alias
     * of that field.
     */
    var interstitialManager: InterstitialManager by this::interstitialController
    var prefs: PurchaseManager by this::pref
    var adsManager: AdsManager by this::adManager
    var consentHelper: ConsentHelper by this::mConsent
    var networkHelper: TypedDelegate by this::internetController
    // The injected helpers under the names the screens assign and read.
    var internetConnectivityReceiver: TypedDelegate by this::internetController
    var userSession: TypedDelegate by this::internetController
    var appService: TypedDelegate by this::internetController
    var consentInfo: TypedDelegate by this::internetController
    var productsViewModel: PremiumViewModel by this::productsPurchaseHelper
    var premiumViewModel: PremiumViewModel by this::productsPurchaseHelper
    var currentMode: PremiumViewModel by this::productsPurchaseHelper
    var sharedPrefsManager: PurchaseManager by this::pref
    var prefManager: PurchaseManager by this::pref
    var mPrefs: PurchaseManager by this::pref
    var analyticsLogger: PurchaseManager by this::pref
    var permissionsHelper: PermissionManager by this::permissionsManager
    var consentManager: ConsentHelper by this::mConsent
    var imageLoader: RequestManager by this::glideManager
    var splashInterstitialManager: AdsManager by this::adManager
    var nativeAdHelper: NativeAdHelper by this::nativeAdController
    val currentActivity: ActivityContext
        get() = mContext
    val activity: ActivityContext
        get() = mContext

    fun generatedComponent(): Any = generateComponent()

    fun activityComponent(): Any = generateComponent()

    fun activityContext(): ActivityContext = mContext

    fun interstitialManager(): InterstitialManager = interstitialController

    fun purchaseManager(): PurchaseManager = pref

    fun settings(): PurchaseManager = pref

    fun premiumChecker(): ConsentHelper = mConsent

    fun consentManager(): ConsentHelper = mConsent

    fun loadAds() = loadAdsOrConsent()

    open fun inject() = injectDependencies()

    fun preferences(): PurchaseManager = pref

    fun networkChecker(): TypedDelegate = internetController

    @JvmName("locationHelperOf")
    fun getLocationHelper(): PermissionManager = permissionsManager

    @JvmName("productsPurchaseHelperOf")
    fun getProductsPurchaseHelper(): PremiumViewModel = productsPurchaseHelper

    /**
     * The back-press hooks under the names the screens override. The back callback calls
     * initLayout; each hook a screen does not override hands on to the next, and the last one
     * closes the screen as the system back would.
     */
    open fun handleBackPressed() = handleBackPress()

    open fun handleBackPress() = handleBackClick()

    open fun handleBackClick() = handleBack()

    open fun handleBack() = initView()

    open fun initView() = finish()

    /**
     * Lets a screen run the same hook chain the system back button triggers.
     */
    fun navigateBack() = initLayout()

    fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun commonShowKeyboard(view: View) {
        view.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showMsg(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    fun firebaseEvent(name: String, params: Bundle) = FirebaseAnalytics.getInstance(this).logEvent(name, params)

    init {
        // Registered in the constructor, before any lifecycle callback can run.
        addContextListener(InjectionListener(this, 0))
    }

    open fun initLayout() = handleBackPressed()

    fun hostActivity(): BaseActivity = this

    fun getActivityContext(): ActivityContext = mContext

    fun launcherFactory(): PermissionManager = permissionsManager

    fun loadAdsOrConsent() {
        // When ads may be requested, the startup task runs off the main thread in a fresh IO
        // scope, separate from lifecycleScope; otherwise requestConsent decides whether to ask for
        // consent.
        if (mConsent.consentInfo.canRequestAds()) {
            CoroutineScope(Dispatchers.IO).launch(block = AdsStartupTask(this))
        } else {
            requestConsent(this)
        }
    }

    open fun injectDependencies() {
        if (!viewModelInitialized) {
            viewModelInitialized = true

            // The activity component supplies the activity-scoped permission helper, and its
            // appComponent supplies the app-wide helpers. The cast throws ClassCastException if
            // generateComponent returns another type.
            val activityComponent = generateComponent() as ComponentHolder
            val singletonComponent = activityComponent.appComponent
            internetController = singletonComponent.internetController()
            productsPurchaseHelper = singletonComponent.purchaseHelperProvider.get() as PremiumViewModel
            pref = singletonComponent.preferences()
            permissionsManager = activityComponent.provideNetworkClient()
            mConsent = singletonComponent.consentProvider.get() as ConsentHelper
            glideManager = singletonComponent.glideProvider.get() as RequestManager
            adManager = singletonComponent.adsManagerProvider.get() as AdsManager
            nativeAdController = singletonComponent.nativeAdProvider.get() as NativeAdHelper
            interstitialController = singletonComponent.interstitialProvider.get() as InterstitialManager
        }
    }

    /**
     * onCreate calls this in place of super.onCreate, so the framework onCreate runs here, before
     * mContext is set.
     */
    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The RetainedViewModel is looked up in the retained manager owner's view-model store
        // rather than in this activity's own store.
        if (application is ComponentProvider) {
            val retainedManager = componentManager().delegate as ComponentManager
            val owner = retainedManager.owner
            val factory = RetainedFactory(retainedManager.delegate as ComponentHost, 1)
            val ownerStore = owner.viewModelStore
            val extras = owner.defaultViewModelCreationExtras
            val holder = ViewModelLookup(ownerStore, factory, extras)
                .get(RetainedViewModel::class).holder

            this.viewModelHolder = holder

            // Filled only when empty, so a holder that already carries extras keeps them;
            // releaseViewModel clears them again.
            if (holder.extras == null) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * onDestroy calls this in place of super.onDestroy; the holder's extras are cleared after the
     * framework teardown.
     */
    fun releaseViewModel() {
        super.onDestroy()
        viewModelHolder?.extras = null
    }


    companion object {
        @JvmStatic
        fun showOfflineDialog(act: BaseActivity) {
            // The finishing and destroyed checks keep the dialog off a dying window. Any exception
            // while inflating or showing is swallowed and the method simply returns.
            try {
                if (!act.isFinishing && !act.isDestroyed) {
                    val binding = DialogBinding.inflate(act.layoutInflater)
                    // 2132082987: full-screen dialog style
                    act.loadingDialog = Dialog(act.mContext, 2132082987)
                    act.loadingDialog?.setContentView(binding.root)
                    binding.button.setOnClickListener(ClickDispatcher(act, 6))
                    act.loadingDialog?.let { dialog ->
                        if (!dialog.isShowing && !act.isFinishing && !act.isDestroyed) {
                            dialog.show()
                        }
                    }
                    act.loadingShowing = true
                }
            } catch (_: java.lang.Exception) {
            }
        }

        @JvmStatic
        fun showLoginPrompt(act: BaseActivity) = showOfflineDialog(act)

        @JvmStatic
        fun requestConsent(act: BaseActivity) {
            // Any one of these ends the call: a premium user, ads already allowed, or no network.
            // Only when all three are false is consent requested.
            if (act.pref.isPremiumUser() ||
                act.mConsent.consentInfo.canRequestAds() ||
                !act.internetController.isNetworkAvailable()
            ) {
                return
            } else {
                act.mConsent.requestConsent(act, TaskDispatcher(act, 21))
            }
        }
    }

    /**
     * Wraps the base context in the locale named by AppClass.language; for example "zh_rTW" gives
     * Locale.TRADITIONAL_CHINESE and "fr" gives Locale("fr"). Locale.setDefault also changes the
     * process-wide default. Declared final so every subclass gets this behaviour.
     */
    final override fun attachBaseContext(base: Context?) {
        // A null base is passed straight through, with no locale work.
        if (base == null) {
            super.attachBaseContext(null)
            return
        }

        // From API 24 a new configuration context is attached. Older versions update the base
        // resources in place and attach the original context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            val locale = when (AppClass.language) {
                "zh_rCN" -> Locale.SIMPLIFIED_CHINESE
                "zh_rTW" -> Locale.TRADITIONAL_CHINESE
                else -> Locale(AppClass.language)
            }

            Locale.setDefault(locale)

            val config: Configuration = base.resources.configuration
            config.setLocale(locale)
            config.setLayoutDirection(locale)

            val context: Context = base.createConfigurationContext(config)
            super.attachBaseContext(context)
            return
        }

        val locale = when (AppClass.language) {
            "zh_rCN" -> Locale.SIMPLIFIED_CHINESE
            "zh_rTW" -> Locale.TRADITIONAL_CHINESE
            else -> Locale(AppClass.language)
        }

        Locale.setDefault(locale)

        val resources: Resources = base.resources
        val config: Configuration = resources.configuration
        config.locale = locale
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        super.attachBaseContext(base)
    }

    final override fun generateComponent(): Any = componentManager().generateComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The value is dropped; Window.getDecorView creates the decor view if it does not yet
        // exist, here before the framework onCreate runs.
        window.decorView
        initViewModel(savedInstanceState)

        // mContext is lateinit, so every accessor that returns it throws if called before this
        // line.
        mContext = this

        // Launched on lifecycleScope, so the observer is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = ConnectivityObserver(this))

        backDispatcher().addCallback(BackPressedCallback(this))
    }

    override fun onDestroy() {
        // releaseViewModel runs super.onDestroy. The dialog is dismissed afterwards only if
        // showOfflineDialog marked it as showing.
        releaseViewModel()
        if (loadingShowing) {
            loadingDialog?.dismiss()
            loadingShowing = false
        }
    }

    override fun onResume() {
        super.onResume()

        // The isInitialized check keeps onResume from throwing when injection has not set the
        // field. The helper's dialog is closed once fine location has been granted.
        if (::permissionsManager.isInitialized && permissionsManager.awaitingPermission &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            permissionsManager.permissionDialog?.dismiss()
        }
    }

    final override fun viewModelProviderFactory(): ViewModelProvider.Factory {
        // The framework's default factory is handed to ViewModelFactory together with the
        // component's keys and builder.
        val store = super.viewModelProviderFactory()
        val factoryDependencies =
            (generateComponent() as ComponentHolder).factoryDependencies()
        // Touches the factory's static key before it is built
        ViewModelFactory.CALLBACK_KEY
        return ViewModelFactory(
            factoryDependencies.keys,
            store,
            factoryDependencies.builder
        )
    }

    fun componentManager(): ComponentManager {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ComponentManager(this)
                }
            }
        }
        return checkNotNull(component)
    }

    val shareHelper: ActivityContext
        get() = mContext
    val connectivityHelper: TypedDelegate
        get() = internetController

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelProviderFactory()
}
