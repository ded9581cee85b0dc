/*
 * Holds the bound views of one area row in MainListAdapter's list.
 */
package app.norrito

import androidx.recyclerview.widget.RecyclerView
import app.area.AreaItemBinding
import app.home.adapter.MainListAdapter

class AreaViewHolder(val owner: MainListAdapter, val binding: AreaItemBinding) : RecyclerView.ViewHolder(binding.root)
