package app.home.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.ViewAreaItemBinding

class PlaceViewHolder(val owner: MainListAdapter, val binding: ViewAreaItemBinding) : RecyclerView.ViewHolder(binding.root)
