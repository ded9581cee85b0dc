/*
 * Emits network availability into this producer's channel. It first sends false once unless the
 * active network already has Wi-Fi, cellular or ethernet transport. It then registers a callback
 * for a request covering those transports plus the newer ones the running API level defines. The
 * callback is unregistered when the channel closes.
 */
package actions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import network.ConnectivityCallback

suspend fun ProducerScope<Boolean>.connectivityFlow(context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The callback is given this producer scope, so anything it sends lands in the same channel as
    // the initial false.
    val networkCallback = ConnectivityCallback(this, 3)
    val networkRequestBuilder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)

    // Each extra transport is added only from the API level where its constant first exists: USB
    // from 31, Wi-Fi Aware from 26 and LoWPAN from 27.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_USB)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
    }

    // Report offline up front unless the active network already uses Wi-Fi, cellular or ethernet
    var connected = false
    // Any exception during the lookup leaves connected false, so the flow starts by reporting
    // offline.
    try {
        connectivityManager.getActiveNetwork()?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.also { capabilities ->
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connected = true
                    return@also
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    connected = true
                }
            }
        }
    } catch (ignored: Exception) {
    }
    if (!connected) trySend(false)
    // Registering only after the initial send ensures nothing from the callback can arrive before
    // that first false.
    connectivityManager.registerNetworkCallback(
        networkRequestBuilder.build(),
        networkCallback
    )
    // Suspends until the collector cancels or the channel closes, then unregisters the callback so
    // it does not outlive the flow.
    awaitClose {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
