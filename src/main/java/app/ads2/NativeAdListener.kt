package app.ads2

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.internal.ads.zzbge
import com.google.firebase.analytics.FirebaseAnalytics

import config.AdConfig
import analytics.AnalyticsLogger

/**
 * One listener serves two roles chosen by kind. 0 holds a NativeAdHelper and its activity and logs
 * analytics. 1 holds a mediation adapter and forwards each event to its MediationNativeListener.
 */
class NativeAdListener : AdListener, zzi, zzg, zzf {

    val delegate: Any
    val host: Any
    val kind: Int

    constructor(helper: NativeAdHelper, activity: FragmentActivity) {
        this.kind = 0
        this.host = helper
        this.delegate = activity
    }

    constructor(adapter: AbstractAdViewAdapter, listener: MediationNativeListener) {
        this.kind = 1
        this.host = adapter
        this.delegate = listener
    }

    private fun noOp() {
    }

    /**
     * Only valid when kind is 1, because the casts below throw ClassCastException for a
     * helper-built listener. Each asset of the loaded ad is copied into the mapper before it is
     * handed on.
     */
    override fun zza(ad: UnifiedNativeAd) {
        val mapper: UnifiedNativeAdMapper = com.google.ads.mediation.a_2().apply {
            setHeadline(ad.zzh())
            setImages(ad.zzk())
            setBody(ad.zzf())
            setIcon(ad.zzb())
            setCallToAction(ad.zzg())
            setAdvertiser(ad.zze())
            setStarRating(ad.zzc())
            setStore(ad.zzj())
            setPrice(ad.zzi())
            zzd(ad.zzd())
            setOverrideImpressionRecording(true)
            setOverrideClickHandling(true)
            zze(ad.zza())
        }
        (delegate as MediationNativeListener).onAdLoaded(host as AbstractAdViewAdapter, mapper)
    }

    /**
     * For kind 0 the event goes to Firebase as the prefix followed by _Click, and to
     * AnalyticsLogger with a further _Event suffix. Any exception is swallowed, so logging never
     * breaks the ad callback.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Click"
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).a(Bundle(), eventName)
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }

            else -> (delegate as MediationNativeListener).onAdClicked(host as AbstractAdViewAdapter)
        }
    }

    /**
     * Same logging scheme as clicks, with the _Close suffix.
     */
    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Close"
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).a(Bundle(), eventName)
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }

            else -> (delegate as MediationNativeListener).onAdClosed(host as AbstractAdViewAdapter)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val helper = host as NativeAdHelper
                // Setting the flag back to true is what lets preloadNativeAd start a new request,
                // since it returns early while the flag is false.
                helper.loadInProgress = true
                helper.nativeAd = null
                val code = loadAdError.getCode()
                "large native load failed ==> code $code"
                helper.loadCallback?.onAdUnavailable()
            }

            else -> (delegate as MediationNativeListener).onAdFailedToLoad(
                host as AbstractAdViewAdapter,
                loadAdError
            )
        }
    }

    /**
     * Same logging scheme as clicks, with the _Impr suffix.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val source = AdConfig.eventPrefix
                val eventName = "${source}_Impr"
                delegate as FragmentActivity
                try {
                    FirebaseAnalytics.getInstance(delegate).a(Bundle(), eventName)
                    AnalyticsLogger.logEvent(delegate, "${eventName}_Event")
                } catch (ignored: Exception) {
                }
            }

            else -> (delegate as MediationNativeListener).onAdImpression(host as AbstractAdViewAdapter)
        }
    }

    /**
     * kind 1 ignores this because mediation reports loading from zza with the mapped ad.
     */
    override fun onAdLoaded() {
        when (kind) {
            1 -> Unit
            else -> super.onAdLoaded()
        }
    }

    override fun onAdOpened() {
        when (kind) {
            1 -> (delegate as MediationNativeListener).onAdOpened(host as AbstractAdViewAdapter)
            else -> super.onAdOpened()
        }
    }

    /**
     * Both custom-click callbacks assume kind 1, as zza does.
     */
    override fun zzb(event: zzbge?, param: String?) {
        (delegate as MediationNativeListener).zze(host as AbstractAdViewAdapter, event, param)
    }

    override fun zzc(event: zzbge?) {
        (delegate as MediationNativeListener).zzd(host as AbstractAdViewAdapter, event)
    }

}
