package app.itembinding

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of one forecast row (layout item_row): icon, temperature and time.
 */
class ItemRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val iconImage: ShapeableImageView,
    @JvmField val tempText: MaterialTextView,
    @JvmField val timeText: MaterialTextView
)
