/*
 * Handles the confirm button of the route history dialog by sending a clear or delete event to the
 * history activity's view model and then dismissing the dialog.
 */
package confirm

import android.app.Dialog
import android.view.View
import app.routes.ClearHistoryEvent
import app.routes.DeleteHistoryEvent
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity

/**
 * The confirm button of the route history's confirm dialog: "DeleteAll" clears the history,
 * "DeleteSingle" deletes the route with id. The dialog closes either way.
 */
class DialogConfirmListener(
    private val action: String,
    private val activity: HistoryRouteFinderActivity,
    private val id: Long,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The match is exact and case-sensitive, so any other text, e.g. "deleteall", sends no
        // event.
        when (action) {
            "DeleteAll" -> activity.routeHistoryViewModel.dispatch(ClearHistoryEvent)
            "DeleteSingle" -> activity.routeHistoryViewModel.dispatch(DeleteHistoryEvent(id))
        }
        dialog.dismiss()
    }
}
