package app.area

import android.widget.ImageView
import android.widget.TextView
import com.soltezo.finder.planner.gss.core.util.CustomShadowView

/**
 * The views of an area or parking history row (item_area_history).
 */
class AreaItemBinding(
    @JvmField val root: CustomShadowView,
    @JvmField val firstImage: ImageView,
    @JvmField val secondImage: ImageView,
    @JvmField val thirdImage: ImageView,
    @JvmField val title: TextView,
    @JvmField val date: TextView,
    @JvmField val subtitle: TextView
)
