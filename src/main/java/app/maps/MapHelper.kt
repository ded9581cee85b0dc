/*
 * searchPlace chooses the geocoder API by SDK level and posts its result through a Handler on the
 * main looper. openUrl starts an ACTION_VIEW intent for the parsed URL.
 */
package app.maps

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Place hand-offs of the place lists: a place looked up by name with the platform geocoder (the result comes back on
 * the main thread, null when the lookup fails), and a URL opened in the app that handles it (maps, street view).
 */
object MapHelper {
    fun searchPlace(name: String, context: Context, onResult: (List<Address>?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        // API 33 and later use the asynchronous listener; older releases run the lookup
        // synchronously, which blocks the calling thread until it ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Geocoder(context).getFromLocationName(name, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    // maxResults is 1, so the delivered list holds at most one address.
                    main.post { onResult(addresses) }
                }

                override fun onError(errorMessage: String?) {
                    main.post { onResult(null) }
                }
            })
        } else {
            @Suppress("DEPRECATION")
            val addresses = try {
                Geocoder(context).getFromLocationName(name, 1)
            } catch (e: Exception) {
                // Any exception from the lookup, such as an IOException when the service is
                // unavailable, becomes a null result.
                null
            }
            // Posting keeps delivery on the main thread even when this branch ran on another
            // thread.
            main.post { onResult(addresses) }
        }
    }

    fun openUrl(context: Context, url: String) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
