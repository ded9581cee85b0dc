package app.traffic.coroutines

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import databinding.LiveTrafficBinding
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun RouteFlowCollector(activity: LiveTrafficActivity, layout: LiveTrafficBinding) {
    // collectLatest drops any unfinished update once a newer state arrives.
    activity.viewModel.state.collectLatest {
        // A state is shown only when it has both a nonzero coordinate and a non-empty address.
        if (it.latLng != LatLng(0.0, 0.0) && it.address.isNotEmpty()) {
            Log.d("cvv", "destination collection: ${it.latLng}")
            activity.mapController.showLocation(it.latLng)
            layout.destinationText.text = it.address
        }
    }
}
