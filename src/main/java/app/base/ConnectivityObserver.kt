/*
 * Wraps connectivityFlow for the activity in a callback flow and hands each Boolean to a
 * ConnectivityCollector for the same activity. It suspends until the flow ends or the calling
 * scope is cancelled.
 */
package app.base

import actions.connectivityFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

class ConnectivityObserver(private val activity: BaseActivity) :
    suspend (CoroutineScope) -> Unit {

    /**
     * collectLatest cancels a still-running collector step when a newer connectivity value
     * arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callbackFlow<Boolean> { connectivityFlow(activity) }.collectLatest(ConnectivityCollector(
            activity
        ))
    }
}
