// Stand-in for play-services-location's FusedLocationProviderClient (the fused provider needs Google Play services on a
// device, so play-services-location stays out of the build): every call is handed on to Android's LocationManager,
// and answers through Tasks of the served play-services-tasks.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /**
     * Only high accuracy takes GPS; every other priority, passive included, asks the network
     * provider, whereas the fused provider asks no source for passive.
     */
    private fun provider(priority: Int) =
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    /** The newest fix any enabled provider holds, or null. */
    val lastLocation: Task<Location?>
        get() = try {
            Tasks.forResult(
                locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            )
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location?> {
        val source = TaskCompletionSource<Location?>()
        val signal = CancellationSignal()
        cancellationToken?.onCanceledRequested { signal.cancel() }
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager, provider(priority), signal, ContextCompat.getMainExecutor(context)
            ) { source.trySetResult(it) }
        } catch (e: SecurityException) {
            source.trySetException(e)
        }
        return source.task
    }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        synchronized(listeners) { listeners.put(callback, listener) }?.let { locationManager.removeUpdates(it) }
        // A null looper means the main looper here, while the SDK then delivers callbacks on the
        // calling thread.
        locationManager.requestLocationUpdates(
            provider(request.priority), request.intervalMillis, request.minUpdateDistanceMeters, listener,
            looper ?: Looper.getMainLooper()
        )
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        synchronized(listeners) { listeners.remove(callback) }?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
