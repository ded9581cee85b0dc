/*
 * Passes fused location updates into a coroutine producer channel, dropping any update that has no
 * location.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

internal class ChannelLocationCallback(
    private val producerScope: ProducerScope<Any?>
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        val location = locationResult.lastLocation
        if (location != null) {
            // trySend does not suspend, so a full or closed channel drops this location.
            producerScope.trySend(location)
        }
    }
}
