package app.location.history

import app.location.data.LocationHistoryItem

fun updateHistoryList(
    owner: LocationHistoryViewModel,
    list: List<LocationHistoryItem>
) {
    // Retries until compareAndSet succeeds, so a concurrent notifyPos change is never lost.
    while (true) {
        val old = owner.mutableState.value

        val new = LocationHistoryState(
            list,
            old.notifyPos
        )

        if (
            owner.mutableState.compareAndSet(
                old,
                new
            )
        ) break
    }
}
