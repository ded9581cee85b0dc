/*
 * Shows each non-blank event message as a short toast. Collecting removes each message from the
 * channel, so no other collector sees it. Keeps collecting until cancelled.
 */
package app.location2

import android.widget.Toast
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeState(activity: MyLocationActivity) {
    activity.viewModel.eventFlow.collectLatest { event ->
        if (!event.isBlank()) Toast.makeText(activity, event, Toast.LENGTH_SHORT).show()
    }
}
