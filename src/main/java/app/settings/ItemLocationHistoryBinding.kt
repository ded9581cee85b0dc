package app.settings

import android.widget.ImageView
import android.widget.TextView
import com.soltezo.finder.planner.gss.core.util.CustomShadowView

/**
 * The views of a location history row as MainListAdapter looks them up: three action icons, the
 * date and the address (name).
 */
class ItemLocationHistoryBinding(
    @JvmField val root: CustomShadowView,
    @JvmField val firstImage: ImageView,
    @JvmField val secondImage: ImageView,
    @JvmField val thirdImage: ImageView,
    @JvmField val date: TextView,
    @JvmField val name: TextView
)
