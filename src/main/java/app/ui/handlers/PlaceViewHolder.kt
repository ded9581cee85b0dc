package app.ui.handlers

import binding.PlaceItemBinding
import recycler.RecyclerItemHolder

/**
 * One nearby place row and the adapter that made it.
 */
class PlaceViewHolder(val adapter: NearbyPlacesAdapter, val binding: PlaceItemBinding) : RecyclerItemHolder(binding.rootView)
