/*
 * Resolves a place name with Geocoder, keeping at most two matches, and posts them to the UI
 * thread through BindDataRunnable with callBack. Any exception posts ToastRunnable instead.
 */
package actions

import app.appcompat.ActivityContext
import android.location.Address
import android.location.Geocoder
import app.search.PlaceLocationHandler
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.geocodingTask(geocoder: Geocoder, place: String, context: ActivityContext, callBack: PlaceLocationHandler) {
    try {
        context.runOnUiThread(BindDataRunnable(geocoder.getFromLocationName(place, 2) as MutableList<Address>, callBack, 1))
    } catch (runTimeException: Exception) {
        context.runOnUiThread(ToastRunnable(2))
    }
}
