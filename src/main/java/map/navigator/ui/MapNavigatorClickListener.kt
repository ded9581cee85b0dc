/*
 * Handles a click on a navigator view by index: index 0 calls the activity's handleBack, and any
 * other index opens PremiumActivity. In both branches the view is disabled before the action. A
 * coroutine on the main dispatcher in the view's lifecycle scope enables it again one second
 * later, so the view ignores repeat clicks during that second.
 */
package map.navigator.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapNavigatorClickListener(
    private val view: View,
    private val activity: MapNavigatorActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                view.isEnabled = false
                activity.handleBack()
                // If the view has no lifecycle owner in its tree, no coroutine is launched and the
                // view stays disabled.
                view.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        view.isEnabled = true
                    }
                }
            }

            else -> {
                view.isEnabled = false
                val navIntent = Intent(activity.getActivityContext(), PremiumActivity::class.java)
                activity.startActivity(navIntent)
                view.findViewTreeLifecycleOwner()?.let { owner ->
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        view.isEnabled = true
                    }
                }
            }
        }
    }
}
