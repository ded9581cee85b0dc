/*
 * Holds the bound views of one place row in RouteAdapter's list.
 */
package app.places

import androidx.recyclerview.widget.RecyclerView
import app.routes.PlaceRowBinding
import app.routes.RouteAdapter

class PlaceViewHolder(val adapter: RouteAdapter, val binding: PlaceRowBinding) : RecyclerView.ViewHolder(binding.root)
