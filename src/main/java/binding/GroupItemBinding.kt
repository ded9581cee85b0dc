package binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of one nearby-places group row (layout item_nearby_group): header, category label and
 * the grid of its places.
 */
class GroupItemBinding(
    val rootView: ConstraintLayout,
    val headerView: View,
    val labelView: TextView,
    val listView: RecyclerView
)
