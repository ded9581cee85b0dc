package binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of one nearby place (layout item_nearby_place): icon and label.
 */
class PlaceItemBinding(
    val rootView: ConstraintLayout,
    val iconView: ImageView,
    val labelView: TextView
)
