/*
 * Registers one click listener on the card root when the holder is created, so a recycled holder
 * keeps that same listener across binds.
 */
package app.more

import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.ClickHandler
import app.home.adapter.MainListAdapter
import app.mainitem.MainItemBinding

/**
 * A feature tile; a tap goes to the adapter's callback through ClickHandler.
 */
class MoreItemHolder(val owner: MainListAdapter, val binding: MainItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickHandler(binding.root, this, owner, 3))
    }
}
