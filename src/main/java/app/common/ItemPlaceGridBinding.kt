package app.common

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of a place grid row.
 */
class ItemPlaceGridBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val image: ShapeableImageView,
    @JvmField val title: TextView
)
