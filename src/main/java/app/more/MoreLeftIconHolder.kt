/*
 * Binds one left-icon row of MainListAdapter and sets its tap listener once in init, so every
 * later rebind of the holder keeps it.
 */
package app.more

import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.ClickHandler
import app.home.adapter.MainListAdapter
import app.mainitem.MainItemBinding

/**
 * A feature tile with its icon on the left; a tap goes to the adapter's callback through ClickHandler.
 */
class MoreLeftIconHolder(val owner: MainListAdapter, val binding: MainItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickHandler(binding.root, this, owner, 4))
    }
}
