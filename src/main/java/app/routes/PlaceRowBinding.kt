/*
 * Holds a place row's views as fields, built from views found elsewhere.
 */
package app.routes

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.soltezo.finder.planner.gss.core.util.CustomShadowView

/**
 * The views of one street view place row (layout 0x7f0d006e).
 */
class PlaceRowBinding(
    private val rootView: CustomShadowView,
    val deleteClose: LinearLayout,
    val mapLayout: LinearLayout,
    val placeImage: ImageView,
    val placeText: TextView
) : ViewBinding {
    /**
     * Narrows ViewBinding's return type, so callers get a CustomShadowView without a cast.
     */
    override fun getRoot(): CustomShadowView = rootView
}
