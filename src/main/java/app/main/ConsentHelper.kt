package app.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.consent.ConsentRequestParameters
import app.dispatch.TaskDispatcher
import app.listener.ConsentUpdateListener
import app.ui.ActivityContext
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import kotlinx.coroutines.CoroutineScope

class ConsentHelper(
    val context: Context,
    val coroutineScope: CoroutineScope
) {

    val consentInfo: zzj = zza.zza(context).zzb()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun requestConsent(activity: ActivityContext, onConsentComplete: TaskDispatcher?) {
        val params = ConsentRequestParameters()

        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            ConsentUpdateListener(7, activity, onConsentComplete),
            TaskDispatcher(onConsentComplete, 8)
        )
    }
}
