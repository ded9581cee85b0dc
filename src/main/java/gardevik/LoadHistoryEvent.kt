/*
 * A data-less singleton event, so each dispatch passes the same instance.
 */
package gardevik

import util.app.AppUtils

object LoadHistoryEvent : AppUtils()
