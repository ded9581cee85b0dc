/*
 * Handles taps on the three action icons of a location-history row. Each tap disables the tapped
 * view and reads the row's current adapter position. If that position is valid, it passes the item
 * and an action string to the adapter's listener, cast to HistoryMyLocationActivity; kind picks
 * "Delete", "Share" or "Navigate". A coroutine on the view's lifecycle scope then re-enables the
 * view after 1000 ms. LocationHistoryViewHolder attaches one listener per icon when it is created.
 */
package app.location.history

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel
import app.home.adapter.MainListAdapter
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.settings.ItemLocationHistoryBinding

/**
 * view is the view that gets disabled and re-enabled. kind 0 means Delete, 1 means Share, and any
 * other value means Navigate.
 */
class HistoryItemClickListener(
    val view: View,
    val holder: LocationHistoryViewHolder,
    val adapter: MainListAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Disabled for a second so a double tap triggers only one action
                view.isEnabled = false
                val position = holder.itemPosition()
                // A negative position (NO_POSITION, -1) means the holder is not currently bound,
                // so no action is sent. The view is still re-enabled below.
                if (position >= 0) {
                    // The cast is to a nullable type, so a null listener just skips the call. A
                    // listener of any other type throws ClassCastException.
                    val listener = adapter.listener as HistoryMyLocationActivity?
                    listener?.onItemAction(position, adapter.itemAt(position) as HistoryMyLocationModel, "Delete")
                }
                // If the view tree has no lifecycle owner, nothing is launched and the view stays
                // disabled. The launched coroutine is cancelled when that lifecycle is destroyed.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }

            // Runs the same steps as kind 0, but sends "Share".
            1 -> {
                view.isEnabled = false
                val position = holder.itemPosition()
                if (position >= 0) {
                    val listener = adapter.listener as HistoryMyLocationActivity?
                    listener?.onItemAction(position, adapter.itemAt(position) as HistoryMyLocationModel, "Share")
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }

            else -> {
                // Reached by kind 2 and by any kind other than 0 or 1; the action sent is
                // "Navigate".
                view.isEnabled = false
                val position = holder.itemPosition()
                if (position >= 0) {
                    val listener = adapter.listener as HistoryMyLocationActivity?
                    listener?.onItemAction(position, adapter.itemAt(position) as HistoryMyLocationModel, "Navigate")
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
        }
    }
}

/**
 * History row holder of MainListAdapter: the row binding (name, date) and its adapter.
 */
class LocationHistoryViewHolder(val adapter: MainListAdapter, val binding: ItemLocationHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each icon gets its own listener bound to this holder, so every tap reads the row's current
     * position rather than one captured at creation.
     */
    init {
        binding.firstImage.setOnClickListener(HistoryItemClickListener(binding.firstImage, this, adapter, 0))
        binding.secondImage.setOnClickListener(HistoryItemClickListener(binding.secondImage, this, adapter, 1))
        binding.thirdImage.setOnClickListener(HistoryItemClickListener(binding.thirdImage, this, adapter, 2))
    }

    /**
     * Returns the position in the adapter that bound this holder, or -1 when it is unbound or
     * being removed.
     */
    fun itemPosition(): Int = bindingAdapterPosition
}
