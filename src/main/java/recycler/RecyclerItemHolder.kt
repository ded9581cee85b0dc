package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder base over the row's root view.
 */
open class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
