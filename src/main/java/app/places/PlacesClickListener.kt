/*
 * Handles a click on a place item by disabling the view, passing its PlacesModel to a
 * PlaceActionHandler, and re-enabling the view one second later. The action code chooses where
 * that handler comes from: 0 casts the adapter's context, and any other value casts the adapter's
 * handler field. The re-enable step runs in the view tree's lifecycle scope, so it is cancelled if
 * that lifecycle is destroyed first.
 */
package app.places

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.routes.RouteAdapter
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlacesClickListener(
    val view: View,
    val handler: RouteAdapter,
    val model: PlacesModel,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Disabling the view before the handler call blocks repeat clicks while the
                // handler runs and during the one-second wait.
                view.isEnabled = false
                (handler.context as PlaceActionHandler).invoke(model)

                // Re-enable the view one second later on the main thread
                view.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope
                        .launch(Dispatchers.Main) {
                            delay(1000)
                            view.isEnabled = true
                        }
                }
            }

            else -> {
                // If the handler field is not a PlaceActionHandler, the cast throws and the view
                // stays disabled.
                view.isEnabled = false
                (handler.handler as PlaceActionHandler).invoke(model)

                // Without a lifecycle owner no coroutine is launched, and the view stays disabled.
                view.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope
                        .launch(Dispatchers.Main) {
                            delay(1000)
                            view.isEnabled = true
                        }
                }
            }
        }
    }
}
