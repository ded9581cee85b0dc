/*
 * Holds the bound views of one route history row for RouteAdapter.
 */
package app.routes

import androidx.recyclerview.widget.RecyclerView

class RouteViewHolder(val adapter: RouteAdapter, val binding: RouteRowBinding) : RecyclerView.ViewHolder(binding.root)
