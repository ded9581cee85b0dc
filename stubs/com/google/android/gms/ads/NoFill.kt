// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served): no ad server is reachable here, so
// every request ends in a "no fill" load error, reported on the main thread after the caller returns, as the SDK does.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

internal object NoFill {
    const val ERROR_CODE_NO_FILL = 3

    fun report(onFailed: (LoadAdError) -> Unit) {
        val error = LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
        Handler(Looper.getMainLooper()).post { onFailed(error) }
    }
}
