/*
 * ConnectivityCollector runs this on the main dispatcher. The check is repeated here because the
 * activity may finish while the dispatcher switch is pending.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

class ShowOfflineDialogTask(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog is shown only while the activity is neither finishing nor destroyed, because
        // a window cannot be attached to a dead activity.
        if (!activity.isFinishing && !activity.isDestroyed) {
            BaseActivity.showOfflineDialog(activity)
        }
    }
}
