/*
 * Turns the compass sensor's heading stream and the location repository into StateFlows the
 * compass screen collects. heading shares the sensor flow starting from 0, and location holds the
 * last result of refreshLocation, starting from null. direction leaves naming a heading to the
 * sensor.
 */
package d6

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.LocationRepository
import app.location.CompassSensor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The compass screen's view model: the heading from [sensor] and the last known position from
 * [locations].
 */
class CompassViewModel(private val sensor: CompassSensor, private val locations: LocationRepository) : ViewModel() {

    /**
     * The sensor is listened to only while the screen collects, and for five seconds after.
     */
    val heading: StateFlow<Float> = sensor.headings().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0f)

    private val mutableLocation = MutableStateFlow<Location?>(null)
    val location: StateFlow<Location?> = mutableLocation.asStateFlow()

    fun refreshLocation() {
        viewModelScope.launch {
            // Each call launches its own coroutine, so overlapping refreshes can finish in either
            // order and the last to finish wins; all of them are cancelled with viewModelScope.
            mutableLocation.value = locations.awaitLocation()
        }
    }

    fun direction(degrees: Float): String = sensor.directionOf(degrees)
}
