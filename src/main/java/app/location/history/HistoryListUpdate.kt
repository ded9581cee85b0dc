/*
 * Replaces the history list in the view model's state while keeping its notifyPos, using a
 * compare-and-set loop on the mutable state.
 */
package app.location.history

import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel

fun updateHistoryList(
    owner: LocationHistoryViewModel,
    list: List<HistoryMyLocationModel>
) {
    // Retries until compareAndSet succeeds, so a concurrent notifyPos change is never lost.
    while (true) {
        val old = owner.mutableState.value

        val new = LocationHistoryState(
            list,
            old.notifyPos
        )

        // compareAndSet fails if another writer changed the value after it was read; the loop then
        // rebuilds from the newer state, so that writer's notifyPos is kept.
        if (
            owner.mutableState.compareAndSet(
                old,
                new
            )
        ) break
    }
}
