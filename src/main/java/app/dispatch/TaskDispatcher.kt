/*
 * Adapts one object to several Android, Play services and ad callback interfaces, and routes each
 * callback by casting target to the type that callback expects. The value of kind, fixed at
 * construction, picks the branch: 14, 4, 8 and 19 are tested directly, and the NativeAdHelper
 * constructor sets 7. Callbacks do not share state apart from reading these two fields, so no call
 * order is needed.
 */
package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.SplashActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.ads2.NativeAdHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import store.SelectionStore
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ProducerScope

/** Forwards each callback to [target]; [kind] selects which behaviour applies. */
class TaskDispatcher : BottomNavigationView.OnNavigationItemSelectedListener, NativeAd.OnNativeAdLoadedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, OnCompleteListener<Any?>, Continuation<Bundle?, String?>,
    ActivityResultCallback<Any?>, SuccessContinuation<Any?, Any?> {
    /**
     * Behaviour code; each method compares it with one literal and treats every other value as its
     * default branch.
     */
    @JvmField
    val kind: Int
    /**
     * Cast to a different type in each callback, so pairing it with the wrong kind or callback
     * throws ClassCastException.
     */
    @JvmField
    val target: Any?
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onComplete(task: Task<Any?>) {
        // Any kind other than 14 cancels the future without interrupting a run already in
        // progress.
        if (kind != 14) {
                        (target as ScheduledFuture<*>).cancel(false)
        } else {
            // A failed task or a null result sends nothing, and a closed or full channel silently
            // drops the location because the trySend result is ignored.
            if (task.isSuccessful && task.result != null) {
                val location = task.result as Location?
                if (location != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as ProducerScope<Location>).trySend(location)
                }
            }
        }
    }

    /**
     * Ignores the previous result and returns an already completed task that holds target.
     */
    override fun then(p0: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }

    override fun then(task: Task<Bundle?>): String? {
        // getResult rethrows an IOException failure unchanged, and a null bundle counts as
        // SERVICE_NOT_AVAILABLE.
        val extras = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in a fixed order: registration_id, then unregistered, then error, so a
        // bundle with both an id and an error returns the id.
        if (extras.getString("registration_id") != null) {
            return extras.getString("registration_id")
        }
        if (extras.getString("unregistered") != null) {
            return extras.getString("unregistered")
        }
        val error = extras.getString("error")
        // The RST code maps to INSTANCE_ID_RESET; any other error text becomes the exception
        // message.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // Reached only when none of the three keys is present; the new Throwable adds a stack
        // trace to the log.
        Log.w("FirebaseMessaging", "Unexpected response: $extras", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        var viewPager = (target as ViewPager2)
        // Menu items map to pages 0, 1 and 2; other ids leave the page alone but still return
        // true, so the item shows as selected.
        if (menuItem.itemId == R.id.navigation_home) {
            viewPager.setCurrentItem(0)
        } else if (menuItem.itemId == R.id.navigation_map) {
            viewPager.setCurrentItem(1)
        } else if (menuItem.itemId == R.id.navigation_history) {
            viewPager.setCurrentItem(2)
        }
        return true
    }

    fun onConsentUpdated(consentError: FormError?) {
        // Kind 4 targets the splash screen, which also proceeds after loading; other kinds target
        // a BaseActivity.
        if (kind != 4) {
            val activity = target as BaseActivity
            // The ad SDK privacy flags are set only when there is no error and ads may be
            // requested, but ads or consent loading runs either way.
            if (consentError == null && activity.mConsent.consentInformation.canRequestAds()) {
                com.vungle.ads.VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                com.vungle.ads.VunglePrivacySettings.setCCPAStatus(true)
            }
            activity.loadAdsOrConsent()
        } else {
            val activity = target as SplashActivity
            if (consentError == null && activity.mConsent.consentInformation.canRequestAds()) {
                com.vungle.ads.VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
                com.vungle.ads.VunglePrivacySettings.setCCPAStatus(true)
            }
            activity.loadAdsOrConsent()
            activity.proceed()
        }
    }

    /**
     * Kind 8 hands the failure to the TaskDispatcher it wraps; other kinds handle it themselves.
     */
    override fun onConsentInfoUpdateFailure(consentError: FormError?) {
        (if (kind == 8) target as TaskDispatcher else this).onConsentUpdated(consentError)
    }

    override fun onNativeAdLoaded(newNativeAd: NativeAd) {
        val loader = target as NativeAdHelper
        // Fields are set before the optional callback runs, so the listener already sees the
        // loaded ad.
        loader.isLoaded = true
        loader.nativeAd = newNativeAd
        loader.loadCallback?.onAdLoaded()
    }

    override fun onActivityResult(result: Any?) {
        // Kind 19 receives an ActivityResult; other kinds expect a picked Uri, which is null when
        // the pick is cancelled.
        if (kind != 19) {
            val uri = result as Uri?
            if (uri != null) {
                val activity = target as FeedbackActivity
                // Clearing first keeps exactly one selected item.
                activity.selectedItems.clear()
                activity.selectedItems.add(uri.toString())
                val adapter = activity.adapter
                adapter.notifyDataSetChanged()
            }
        } else {
            val activityResult = result as ActivityResult
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Clears the shared stored points as well as the activity's own.
                SelectionStore.points = null
                (target as AreaCalculatorActivity).clearPoints()
            }
        }
    }

    /**
     * Always uses kind 7; owner is not stored.
     */
    constructor(loader: NativeAdHelper, owner: androidx.fragment.app.FragmentActivity) {
        this.kind = 7
        this.target = loader
    }
}
