package app.ui.handlers

import binding.GroupItemBinding
import recycler.RecyclerItemHolder

/**
 * One nearby group row (category label and its grid) and the adapter that made it.
 */
class GroupViewHolder(val adapter: NearbyPlacesAdapter, val binding: GroupItemBinding) : RecyclerItemHolder(binding.rootView)
