/*
 * Holds a route history row's views as fields: container, delete icon, and the source,
 * destination, date and time texts.
 */
package app.routes

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.soltezo.finder.planner.gss.core.util.CustomShadowView

/**
 * The views of one route history row (layout 0x7f0d006d), the text views in id order.
 */
class RouteRowBinding(
    private val rootView: CustomShadowView,
    val container: FrameLayout,
    val deleteIcon: ImageView,
    val tvSource: TextView,
    val tvDestination: TextView,
    val tvDate: TextView,
    val tvTime: TextView
) : ViewBinding {
    /**
     * The narrowed return type hands callers the CustomShadowView directly.
     */
    override fun getRoot(): CustomShadowView = rootView
}
