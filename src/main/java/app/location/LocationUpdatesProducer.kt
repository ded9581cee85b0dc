/*
 * Drives a channel-based location stream. It hands the last-location task to a TaskDispatcher,
 * starts continuous updates on the main looper when fine-location permission is held, and then
 * suspends in awaitClose. Updates reach the channel through ChannelLocationCallback, and that same
 * instance is removed from the client when the channel closes.
 */
package app.location

import com.google.android.gms.tasks.OnCompleteListener
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Looper
import app.binding.LocationRepository
import app.dispatch.TaskDispatcher
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object LocationUpdatesProducer {

    @SuppressLint("MissingPermission")
    // Sends location updates into the channel until it is closed; failures are sent as an error message.
    suspend fun produce(producerScope: ProducerScope<Any?>, args: LocationRepository) {

        val context = args.context
        val fusedLocationProviderClient =
            args.client
        val locationRequest = args.locationRequest
        val locationCallback = (ChannelLocationCallback(producerScope))
        try {
            fusedLocationProviderClient.lastLocation
                .addOnCompleteListener(TaskDispatcher(producerScope, 14) as OnCompleteListener<android.location.Location?>)
            // Without permission no updates are requested, but the producer still waits in
            // awaitClose until the consumer closes the channel.
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //not accessible fine location
            } else {
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest, locationCallback, Looper.getMainLooper()
                )
            }

        } catch (e: Exception) {
            // Exceptions are sent as a String, so the channel mixes types and consumers must check
            // each element's type.
            producerScope.trySend("Error: ${e.message}")
        }

        // awaitClose keeps the producer suspended until the channel is closed or cancelled, then
        // unregisters the callback.
        producerScope.awaitClose { fusedLocationProviderClient.removeLocationUpdates(locationCallback) }

    }
}
