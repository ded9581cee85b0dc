package app.ui.handlers

import android.widget.FrameLayout
import recycler.RecyclerItemHolder

/**
 * The native ad slot of the nearby places grid.
 */
class AdViewHolder(val adView: FrameLayout) : RecyclerItemHolder(adView)
