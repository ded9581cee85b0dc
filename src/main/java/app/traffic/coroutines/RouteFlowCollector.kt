package app.traffic.coroutines

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import databinding.LiveTrafficBinding
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

suspend fun RouteFlowCollector(activity: LiveTrafficActivity, layout: LiveTrafficBinding) {
    // collectLatest drops any unfinished update once a newer state arrives.
    // Only a lookup's answer (a new address) is shown; location updates keep the address.
    activity.viewModel.state.distinctUntilChangedBy { it.address }.collectLatest {
        // A state is shown only when it has both a nonzero coordinate and a non-empty address.
        if (it.latLng != LatLng(0.0, 0.0) && it.address.isNotEmpty()) {
            Log.d("cvv", "destination collection: ${it.latLng}")
            activity.mapController.showDestination(it.latLng)
            layout.destinationText.text = it.address
        }
    }
}
