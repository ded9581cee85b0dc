/*
 * Carries one area id; as a data class, two events with equal ids are equal.
 */
package gardevik

import util.app.AppUtils

data class DeleteAreaEvent(val areaId: Long) : AppUtils()
