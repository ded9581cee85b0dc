/*
 * A fun interface, so a lambda taking the NativeAd can stand in for it.
 */
package callbacks

import com.google.android.gms.ads.nativead.NativeAd

fun interface NativeAdCallback {
    operator fun invoke(nativeAd: NativeAd)
}
