/*
 * Action asking the view model to reverse-geocode this position into address fields.
 */
package app.location2

import com.google.android.gms.maps.model.LatLng
import util.app.AppUtils

data class AddressFromLatLng(val latLng: LatLng) : AppUtils()
