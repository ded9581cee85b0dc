/*
 * Suspends until the history row with placeId has been deleted, running the delete inside a Room
 * transaction.
 */
package app.location.history

import androidx.room.CoroutinesRoom
import dao.DeleteHistoryRow

suspend fun deleteHistoryItem(
    owner: LocationHistoryViewModel,
    placeId: Long
) {

    val loc = owner.repository.locations

    // The delete runs on Room's transaction dispatcher, not the caller's.
    CoroutinesRoom.execute(
        loc.database, true,
        DeleteHistoryRow(loc, placeId, 1)
    )
}
