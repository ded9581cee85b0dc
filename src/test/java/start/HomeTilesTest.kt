/*
 * Grants both location permissions and gives the active network validated internet over Wi-Fi
 * before HomeActivity is built, so both hold from its first lifecycle step. The tile list is then
 * measured and laid out by hand, its third row is clicked, and three seconds of looper time let
 * any delayed start run before the started activity is read.
 */
package start

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** A home tile opens its screen once the connectivity check and the location permission let it. */
@RunWith(RobolectricTestRunner::class)
class HomeTilesTest {
    @Test
    fun theRouteFinderTileOpensTheRouteFinder() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tiles = home.findViewById<RecyclerView>(R.id.rvFeaturesFirst)!!
        // Forces a 1080×1920 px pass so row holders exist; findViewHolderForAdapterPosition gives
        // null for a row that was not laid out, and the !! would throw.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1920)
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        // If nothing was started, the class name is null and the assertion fails instead of
        // throwing.
        assertEquals(RouteFinderActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
