package app.location.history

import app.coroutines.ContextSwitcher
import app.location.data.DeleteRouteHistoryItem
import app.location.data.LocationDataSource

suspend fun deleteHistoryItem(
    owner: LocationHistoryViewModel,
    placeId: Long
) {

    val loc = (owner.repository.source as LocationDataSource)

    // The delete runs on the data source's own dispatcher, not the caller's.
    ContextSwitcher.execute(
        loc.dispatcher,
        DeleteRouteHistoryItem(loc, placeId, 1)
    )
}
