/*
 * Finds the slot's image view once, when the holder is built.
 */
package app.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.soltezo.finder.planner.gss.R

/**
 * The trailing slot after the images; its image view takes the tap.
 */
class AdViewHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root) {
    /**
     * The !! throws at creation when the layout lacks an ivImage view.
     */
    val adView: ImageView = root.findViewById<ImageView>(R.id.ivImage)!!
}
