package app.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The trailing slot after the images; its image view takes the tap.
 */
class AdViewHolder(root: ConstraintLayout, val adView: ImageView) : RecyclerView.ViewHolder(root)
