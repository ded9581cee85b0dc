/*
 * Holds the my-location screen state and turns action objects into geocoding, location-tracking
 * and history-saving work. Every action goes through handleIntent, which launches a coroutine in
 * viewModelScope. Geocoding and location loads set loading first, and results go back into one
 * MutableStateFlow that state, uiState and the mapped flows all read. One-off messages go out
 * through a Channel read as eventFlow. Building the view model already starts a current-location
 * load.
 */
package app.location2

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import java.io.File
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import app.util.HistoryRepository
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import dao.HistoryCallable
import app.location.forwardGeocodeSuspend
import app.location.LocationFlow
import app.location.LocationUpdatesProducer
import app.location.permissionCheckedAddress
import app.location.reverseGeocodeSuspend
import app.binding.LocationRepository
import com.google.android.gms.maps.model.LatLng
import com.soltezo.finder.planner.gss.ui.base.AppClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.app.AppUtils

class LocationViewModel(
    private val repository: LocationRepository,
    private val dataSource: HistoryRepository
) : ViewModel() {

    /**
     * Starts at 0,0 with loading true, so consumers see loading until an update sets it false.
     */
    private val mutableState = MutableStateFlow(
        LocationState(
            address = "",
            locality = "",
            countryName = "",
            error = "",
            latLng = LatLng(0.0, 0.0),
            location = null,
            loading = true
        )
    )

    val state: StateFlow<LocationState> = mutableState.asStateFlow()

    /**
     * Unlike state, this exposes the writable flow itself as a Java field, so writes through it
     * reach every collector of state.
     */
    @JvmField
    val uiState = mutableState

    /**
     * map does not drop repeats, so both flows emit again on any state change, even one that only
     * flips loading.
     */
    val currentLocation = state.map { it.latLng }
    val address = state.map { it.address }

    /**
     * The channel has no buffer, so send waits until a collector of eventFlow takes the message.
     * receiveAsFlow gives each message to only one collector.
     */
    private val events = Channel<String>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Starts a current-location load as soon as the view model is built, before any UI observes
     * it.
     */
    init {
        handleIntent(CurrentLocation.INSTANCE)
    }

    /**
     * Both loads are launched separately and neither waits for the other, so their state updates
     * may land in either order.
     */
    fun fetchCurrentLocation() {
        handleIntent(CurrentLocation.INSTANCE)
        handleIntent(CurrentAddress.INSTANCE)
    }

    /**
     * Data-class actions match by type and singleton actions by equality with INSTANCE. Any other
     * AppUtils subclass matches no branch and is ignored.
     */
    fun handleIntent(action: AppUtils) {
        when (action) {
            is InsertHistory -> saveLocation(action.locationModel)
            CurrentAddress.INSTANCE -> geocodeAddress()
            is AddressFromPlace -> geocodeAddress(query = action.placeName)
            is AddressFromLatLng -> geocodeAddress(latLng = action.latLng)
            CurrentLocation.INSTANCE -> loadLocation(true)
            LocationUpdates.INSTANCE -> loadLocation(false)
        }
    }

    /**
     * A non-blank query takes priority over latLng, and with neither the permission-checked
     * current address is used. For example, query "" with latLng (1.0, 2.0) takes the
     * reverse-geocoding branch.
     */
    private fun geocodeAddress(query: String = "", latLng: LatLng? = null) {
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true) }
            val address = if (query.isBlank()) {
                if (latLng != null) {
                    withContext(Dispatchers.IO) { repository.reverseGeocodeSuspend(latLng) }
                } else {
                    withContext(Dispatchers.IO) { repository.permissionCheckedAddress() }
                }
            } else {
                withContext(Dispatchers.IO) { repository.forwardGeocodeSuspend(query) }
            }

            // When nothing is found, loading ends and an event is sent; the previous address
            // fields remain.
            address?.let {
                // The position moves to the geocoded coordinates, so a forward lookup also moves
                // latLng. Null address lines or names become empty strings.
                val newLatLng = LatLng(it.latitude, it.longitude)
                mutableState.update { state ->
                    state.copy(
                        address = it.getAddressLine(0) ?: "",
                        locality = it.locality ?: "",
                        countryName = it.countryName ?: "",
                        latLng = newLatLng,
                        loading = false
                    )
                }
            } ?: run {
                mutableState.update { it.copy(loading = false) }
                events.send("Location not found")
            }
        }
    }

    /**
     * Only the continuous-updates collector is tracked, so a later updates request can cancel it.
     */
    private var updatesJob: Job? = null

    /**
     * When current is true, the one-shot location flow runs; when false, callback-based updates
     * run. Current-location collectors are not kept in updatesJob, so no later call cancels them.
     */
    private fun loadLocation(current: Boolean) {
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true) }
            // Each call launches another collector, and a new updates collector replaces the
            // previous one; collectLatest cancels handling of an older value once a newer one
            // arrives.
            if (current)
                flow<Any?> { LocationFlow.collect(this, repository) }.collectLatest(CurrentLocationUpdater(this, this@LocationViewModel, null) as suspend (Any?) -> Unit)
            else
                callbackFlow<Any?> { LocationUpdatesProducer.produce(this, repository) }.collectLatest(LocationValueUpdater(this, this@LocationViewModel, null) as suspend (Any?) -> Unit)
        }.also { if (!current) { updatesJob?.cancel(); updatesJob = it } }
    }

    /**
     * The second argument to execute runs the insert inside a Room transaction. The loading flag
     * is left untouched, and no toast appears while the app context is null.
     */
    private fun saveLocation(locationModel: HistoryMyLocationModel) {
        viewModelScope.launch {
            // variant 2 of the callable saves the entry; a positive result means success
            val rowId = CoroutinesRoom.execute(
                dataSource.locations.database, true,
                HistoryCallable(2, dataSource.locations, locationModel),
            ) as Long
            // A row id of 0 or below, such as -1, counts as a failure.
            if (rowId > 0L) {
                AppClass.appContext?.let { Toast.makeText(it, "Location Saved", Toast.LENGTH_SHORT).show() }
            } else {
                AppClass.appContext?.let { Toast.makeText(it, "Location not saved", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Writes the current position and address as a KML placemark into the app's files folder.
     */
    fun saveKml(context: Context) {
        // State is read before launching, so the file records the position at the moment of the
        // call, even if state changes during the write.
        val current = state.value
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    // Uses internal files when getExternalFilesDir returns null. KML puts
                    // longitude first, so lat 48.2 and lng 16.4 are written as 16.4,48.2. The
                    // address is HTML-escaped so characters like & or < keep the XML valid.
                    // runCatching turns any write error into saved = false.
                    File(context.getExternalFilesDir(null) ?: context.filesDir, "my_location_${System.currentTimeMillis()}.kml").writeText(
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>" +
                            TextUtils.htmlEncode(current.address) + "</name><Point><coordinates>" +
                            current.latLng.longitude + "," + current.latLng.latitude + "</coordinates></Point></Placemark></kml>\n"
                    )
                }.isSuccess
            }
            // Runs back on viewModelScope's main dispatcher after withContext, so the toast is
            // shown from the main thread.
            Toast.makeText(context, if (saved) "Location Saved" else "Location not saved", Toast.LENGTH_SHORT).show()
        }
    }
}
