/*
 * Sets up the process-wide state the screens rely on. onCreate stores the application in the
 * companion's static fields, builds the root AppComponent around a context module and takes the
 * PurchaseManager from it. It then applies the saved language synchronously and only afterwards
 * starts listening to activity lifecycle callbacks, which keep currentActivity pointing at the
 * latest started or resumed activity. Firebase and the app-open ad are not set up in onCreate;
 * initializeServices and initAds are there for callers to run later, and initAds depends on
 * appComponent already being built.
 */
package com.soltezo.finder.planner.gss.ui.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.AppOpenManager
import app.base.AppComponent
import app.base.LanguageInit
import app.delegate.PurchaseManager
import app.di.component.ComponentProvider
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking

/**
 * The application: builds the root component and applies the saved language before the first
 * screen attaches.
 */
class AppClass : Application(), ComponentProvider, Application.ActivityLifecycleCallbacks {

    lateinit var appComponent: AppComponent
    lateinit var mySharedPreference: PurchaseManager
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        context = this
        appComponent = AppComponent(AppComponent.ContextModule(this))
        mySharedPreference = appComponent.preferences()
        // Runs to the end here, so the language is set before any activity attaches its context.
        runBlocking(block = LanguageInit(this))
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Hands out the component built in onCreate; a call before onCreate throws, because
     * appComponent is lateinit.
     */
    override fun generateComponent(): Any = appComponent

    fun initializeServices() {
        FirebaseApp.initializeApp(this)
    }

    fun initAds() {
        val appOpenManager = appComponent.appOpenManagerProvider.get() as AppOpenManager
        appOpenManager.register(this)
        appOpenManager.loadAd()
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer reference alive when an older activity dies late. For
        // example, when A opens B, B resumes and then A is destroyed, currentActivity stays B.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmField var appContext: Context? = null
        @JvmField var instance: Application? = null
        @JvmField var context: Context? = null

        /** Language code the screens' contexts are built with; LanguageInit fills it. */
        @JvmField var language: String = ""

        /** False skips the next app-open ad once (set when the app sends the user to settings). */
        @JvmField var appOpenAllowed: Boolean = true
    }
}
