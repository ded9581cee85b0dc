/*
 * Holds one place grid item's binding together with the adapter it belongs to.
 */
package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.ItemPlaceGridBinding

class PlaceViewHolder(val owner: MainListAdapter, val binding: ItemPlaceGridBinding) : RecyclerView.ViewHolder(binding.root)
