/*
 * A process-wide holder in which null means no points are held.
 */
package store

import com.google.android.gms.maps.model.LatLng

/**
 * The area points picked on the map, kept while the area screens hand them on.
 */
object SelectionStore {
    var points: List<LatLng>? = null
}
