/*
 * A Runnable whose only action is turning the map's traffic layer on.
 */
package runnables

import com.google.android.gms.maps.GoogleMap

/**
 * Posted a second after the traffic map is ready (kind 11): turns the traffic layer on.
 */
class DelayedMapTask(private val googleMap: GoogleMap, val kind: Int) : Runnable {
    override fun run() {
        googleMap.isTrafficEnabled = true
    }
}
