package app.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of one picked image row (layout home_report_item): the remove icon and the image.
 */
class ReportItemBinding(
    val root: ConstraintLayout,
    val removeIcon: ImageView,
    val image: ShapeableImageView
)
