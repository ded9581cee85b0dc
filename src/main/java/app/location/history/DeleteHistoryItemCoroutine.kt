package app.location.history

import androidx.room.CoroutinesRoom
import dao.DeleteRouteHistoryItem

suspend fun deleteHistoryItem(
    owner: LocationHistoryViewModel,
    placeId: Long
) {

    val loc = owner.repository.locations

    // The delete runs on Room's transaction dispatcher, not the caller's.
    CoroutinesRoom.execute(
        loc.database, true,
        DeleteRouteHistoryItem(loc, placeId, 1)
    )
}
