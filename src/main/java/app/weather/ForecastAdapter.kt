/*
 * Binds weather items to forecast rows, each showing an icon, a temperature and a time. The view
 * holder is built from the inflated row by finding its three children. Binding reads the display
 * flags each time, so changing showDateTime or fahrenheit changes only rows that are bound
 * afterwards. Icons are loaded through the Glide manager passed in.
 */
package app.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.adapter.ItemDiffCallback
import app.itembinding.ItemRowBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.WeatherModel

class ForecastAdapter(
    val glide: RequestManager,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ItemDiffCallback(10)
) {
    var showDateTime = false

    /**
     * Delegates to the showDateTime property, so both names read and write one value.
     */
    var isDateTimeVisible by ::showDateTime

    /** Rows show tempF when Fahrenheit is the unit chosen in Settings. */
    var fahrenheit = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_row, parent, false)
        // Each child is looked up in turn; the first one missing is reported
        var missingId = 2131362201
        val iconView = ViewBindings.findChildViewById<View>(view, 2131362201) as ShapeableImageView?
        if (iconView != null) {
            missingId = 2131362673
            val tempView = ViewBindings.findChildViewById<View>(view, 2131362673) as MaterialTextView?
            if (tempView != null) {
                missingId = 2131362676
                val timeView = ViewBindings.findChildViewById<View>(view, 2131362676) as MaterialTextView?
                if (timeView != null) {
                    return WeatherViewHolder(
                        this,
                        ItemRowBinding(view as ConstraintLayout, iconView, tempView, timeView)
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast fails for any holder not made by onCreateViewHolder.
        holder as WeatherViewHolder
        // A null item leaves the row with whatever it showed before.
        val weatherModel = getItem(position) as WeatherModel?
        weatherModel?.let {
            // The formatted date and time is used only when the item is weekly and the flag is on;
            // for example, a non-weekly item always shows its time.
            holder.binding.timeText.text =
                if (it.isWeekly && holder.listener.showDateTime) it.dateTimeFormatted else it.time
            holder.binding.tempText.text = if (holder.listener.fahrenheit) it.tempF else it.temp

            holder.listener.glide.load(it.icon).into(holder.binding.iconImage)
        }
    }
}
