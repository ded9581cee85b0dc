/*
 * Action asking the view model to geocode a place name. A blank name looks up the current address
 * instead.
 */
package app.location2

import util.app.AppUtils

data class AddressFromPlace(val placeName: String) : AppUtils()
