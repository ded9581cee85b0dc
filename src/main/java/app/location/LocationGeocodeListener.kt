package app.location

import android.location.Address
import android.location.Geocoder
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("all")
@RequiresApi(33)
class LocationGeocodeListener(
    private val continuation: CancellableContinuation<Address?>,
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {

        val value = addresses.getOrNull(0).let {

            // The isActive guard limits this to a single resume. An empty address list resumes
            // with null.
            if (continuation.isActive) {
                continuation.resume(it)
                continuation.cancel()
            }
        }
    }
}
