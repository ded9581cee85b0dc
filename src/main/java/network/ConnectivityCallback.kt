/*
 * Feeds connectivity changes into a channel producer: true when a network becomes available, false
 * when one is lost. trySend never suspends, so the system callback is not blocked, and a value the
 * channel cannot take is dropped.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends true to the producer when a network becomes available and false when one is lost.
 */
class ConnectivityCallback(private val producer: ProducerScope<Boolean>, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        producer.trySend(false)
    }
}
