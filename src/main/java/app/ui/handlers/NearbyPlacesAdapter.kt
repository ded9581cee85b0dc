/*
 * Shows nearby places in one of two modes, fixed by the constructor used. In group mode, each
 * NearbyPlacesGroup becomes a row with a category label and a nested RecyclerView. Binding that
 * row builds a places-mode NearbyPlacesAdapter with the same click callback, lays it out as a
 * four-column grid and submits the group's places. In places mode, each NearbyPlacesModel becomes
 * an icon-and-label row, or an empty FrameLayout holder when its name matches a fixed sentinel.
 * Taps on a place row go through ClickHandler with the holder's adapter and the bound item.
 */
package app.ui.handlers

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.PlaceItemBinding
import app.home.adapter.ClickHandler
import app.home.adapter.ItemDiffCallback
import app.support.SwitchableHolder
import binding.GroupItemBinding
import recycler.AdapterHolder
import recycler.RecyclerItemHolder
import app.appcompat.ActivityContext
import analytics.AnalyticsLogger

import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesGroup

class NearbyPlacesAdapter : AdapterHolder<Any, RecyclerItemHolder> {
    // 0: places of a single group, 1: list of groups
    val mode: Int

    /**
     * Place-tap callback; group mode passes this same function to every nested grid adapter, so
     * one callback serves all groups.
     */
    val onItemClick: (NearbyPlacesModel) -> Unit

    /**
     * Group-mode constructor; the context argument is not stored.
     */
    constructor(context: ActivityContext, onItemClick: (NearbyPlacesModel) -> Unit) : super(ItemDiffCallback(7)) {
        this.mode = 1
        this.onItemClick = onItemClick
    }

    /**
     * Places-mode constructor, used by group binding to build each nested grid; it needs no
     * context.
     */
    constructor(onItemClick: (NearbyPlacesModel) -> Unit) : super(ItemDiffCallback(6)) {
        this.mode = 0
        this.onItemClick = onItemClick
    }

    /**
     * Wraps the UiStateCallback in a lambda and delegates to the group-mode constructor, so the
     * result always runs in mode 1.
     */
    constructor(context: ActivityContext, callback: UiStateCallback) : this(context, { place: NearbyPlacesModel -> callback(place); Unit })

    /**
     * List items must match the mode: NearbyPlacesModel in mode 0 and NearbyPlacesGroup in mode 1,
     * or the casts in getItemViewType and onBindViewHolder throw ClassCastException.
     */
    fun setItems(list: List<Any>) = submitList(list)

    // In places mode, view type 0 is the native ad slot and 1 is a regular place
    override fun getItemViewType(position: Int): Int{
        return when (mode) {
            0 -> {
                val place = getItem(position) as NearbyPlacesModel
                // Only an exact match of the sentinel name gives view type 0; any other name,
                // including an empty one, gives 1.
                if (place.name != "NativeAdDekhana") 1 else 0
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        when (mode) {
            0 -> {
                // Any view type other than 0 gets the place layout.
                if (viewType != 0) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558507, parent, false)
                    // missingId tracks the child currently being looked up, so the exception names
                    // the first absent view; e.g. if the icon is found but the label is not, the
                    // message names the label's id.
                    var missingId = 2131362355
                    val iconView = AnalyticsLogger.findChildViewById(view, 2131362355) as ImageView?
                    if (iconView != null) {
                        missingId = 2131362356
                        val labelView = AnalyticsLogger.findChildViewById(view, 2131362356) as TextView?
                        if (labelView != null) {
                            // Assumes the inflated root is a ConstraintLayout, which
                            // PlaceItemBinding takes as its root.
                            val layout = view as ConstraintLayout
                            val binding = PlaceItemBinding(layout, iconView, labelView)
                            return PlaceViewHolder(this, binding)
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId),
                    )
                }
                // Ad slots get an empty FrameLayout built in code rather than an inflated layout.
                val root = FrameLayout(parent.context)
                return AdViewHolder(root)
            }
            else -> {
                // The header, label and nested list are checked in that order, and the first one
                // missing is the one reported.
                val view = LayoutInflater.from(parent.context).inflate(2131558506, parent, false)
                var missingId = 2131362071
                val headerView = AnalyticsLogger.findChildViewById(view, 2131362071)
                if (headerView != null) {
                    missingId = 2131362354
                    val labelView = AnalyticsLogger.findChildViewById(view, 2131362354) as TextView?
                    if (labelView != null) {
                        missingId = 2131362357
                        val listView = AnalyticsLogger.findChildViewById(view, 2131362357) as RecyclerView?
                        if (listView != null) {
                            val layout = view as ConstraintLayout
                            val binding = GroupItemBinding(layout, headerView, labelView, listView)
                            return GroupViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        when (mode) {
            0 -> {
                val viewType = holder.itemViewType
                if (viewType != 0) {
                    // In places mode, view types other than 0 and 1 bind nothing.
                    if (viewType == 1) {
                        val placeHolder = holder as PlaceViewHolder
                        val item = getItem(position) as NearbyPlacesModel?
                        if (item != null) {
                            val binding = placeHolder.binding
                            binding.labelView.text = item.name
                            binding.iconView.setImageResource(item.icon)
                            val root: View = binding.rootView
                            // The listener is replaced on every bind, so a recycled row reports
                            // its current item rather than an earlier one.
                            root.setOnClickListener(ClickHandler(root, placeHolder.adapter, item, 6))
                        }
                    }
                } else {
                    val adHolder = holder as AdViewHolder
                    Log.d("cvv", "adapter native called")
                    if (adHolder.bindingAdapterPosition >= 0) {
                        Log.d("cvv", "adapter native called")
                    }
                }
            }
            else -> {
                val groupHolder = holder as GroupViewHolder
                val group = getItem(position) as NearbyPlacesGroup
                Log.d("NearbyPlaces", "Binding group: ${group.category}, Places: ${group.places.size}")
                val binding = groupHolder.binding
                binding.labelView.text = group.category
                // A new nested adapter is created on every bind, so any earlier diff state for the
                // grid is discarded and the group's full list is submitted fresh.
                val adapter = NearbyPlacesAdapter(groupHolder.adapter.onItemClick)
                val placesList = binding.listView
                // Four columns; e.g. 10 places fill three grid rows of 4, 4 and 2.
                placesList.layoutManager = GridLayoutManager(placesList.context, 4)
                placesList.adapter = adapter
                // The places go through mode 0, so an entry carrying the sentinel name becomes an
                // ad slot inside the grid.
                adapter.submitList(group.places)
            }
        }
    }
}

/**
 * One nearby place row and the adapter that made it.
 */
class PlaceViewHolder(val adapter: NearbyPlacesAdapter, val binding: PlaceItemBinding) : RecyclerItemHolder(binding.rootView)

/**
 * One nearby group row (category label and its grid) and the adapter that made it.
 */
class GroupViewHolder(val adapter: NearbyPlacesAdapter, val binding: GroupItemBinding) : RecyclerItemHolder(binding.rootView)
