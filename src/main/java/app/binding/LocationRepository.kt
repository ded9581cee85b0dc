/*
 * Exposes a Context, the fused location client, its location request and a geocoder, and turns
 * location lookups into suspend calls. Each call hands a fetcher a child coroutine scope together
 * with this repository, so the fetcher reads what it needs from these properties.
 */
package app.binding

import android.content.Context
import android.location.Geocoder
import android.location.Location
import app.location.CurrentLocationFetcher
import app.location.LastLocationFetcher
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.coroutineScope

/**
 * The location repository: the fused provider for fixes and the geocoder for addresses.
 */
class LocationRepository(
    val context: Context,
    val client: FusedLocationProviderClient,
    val locationRequest: LocationRequest,
    val geocoder: Geocoder,
) {
    /**
     * coroutineScope returns only after every coroutine started in it finishes; a failure in one
     * cancels the rest and is rethrown here.
     */
    suspend fun getCurrentLocation(): Any? = coroutineScope { CurrentLocationFetcher.fetch(this, this@LocationRepository) }

    suspend fun fetchLastLocation(): Any? = coroutineScope { LastLocationFetcher.fetch(this, this@LocationRepository) }

    /**
     * A null result stays null, while any non-Location result makes this cast throw
     * ClassCastException.
     */
    suspend fun awaitLocation(): Location? = getCurrentLocation() as Location?
}
