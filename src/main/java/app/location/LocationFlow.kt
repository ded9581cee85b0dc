/*
 * Feeds a flow collector two location values: first LastLocationFetcher's result, fetched on the
 * IO dispatcher, then the repository's.
 */
package app.location

import app.binding.LocationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

object LocationFlow {
    // Emits the last known location first, then the current location.
    suspend fun collect(collector: FlowCollector<Any?>, args: LocationRepository) {
        val result = withContext(Dispatchers.IO) {
            LastLocationFetcher.fetch(this, args)
        }
        // Emitted even when null, so collectors must handle a null first value.
        collector.emit(result)
        val currentLocation=args.getCurrentLocation()
        collector.emit(currentLocation)
    }
}
