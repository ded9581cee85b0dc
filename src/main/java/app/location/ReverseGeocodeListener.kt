package app.location

import android.location.Address
import android.location.Geocoder
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@RequiresApi(33)
@Suppress("all")
class ReverseGeocodeListener(
    private val continuation: CancellableContinuation<Address?>,
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {

        val address = addresses.getOrNull(0).let {

            // The isActive guard limits this to a single resume. An empty address list resumes
            // with null.
            if (continuation.isActive) {
                continuation.resume(it)
                continuation.cancel()
            }
        }
    }
}
