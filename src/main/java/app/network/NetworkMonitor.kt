/*
 * Turns default-network callbacks into true or false in one LiveData that every instance shares.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

/**
 * Publishes whether a network is up through connectionLiveData.
 */
class NetworkMonitor(connectivityManager: ConnectivityManager) {

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            // postValue is needed because these callbacks run off the main thread; the value stays
            // null until the first callback.
            override fun onAvailable(network: Network) = connectionLiveData.postValue(true)
            override fun onLost(network: Network) = connectionLiveData.postValue(false)
        })
    }

    companion object {
        @JvmField
        val connectionLiveData = MutableLiveData<Boolean>()
    }
}
