/*
 * A data-less event object, so every use is the same instance.
 */
package gardevik

import util.app.AppUtils

object ClearAllHistoryEvent : AppUtils()
