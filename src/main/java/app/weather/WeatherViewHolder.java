/*
 * RecyclerView holder for one row: the row binding's root, a ConstraintLayout, becomes the item
 * view, and the binding and the owning ForecastAdapter are kept in fields.
 */
package app.weather;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.itembinding.ItemRowBinding;

public final class WeatherViewHolder
extends RecyclerView.ViewHolder {
    public final ItemRowBinding binding;
    public final ForecastAdapter listener;

    public WeatherViewHolder(ForecastAdapter forecastAdapter, ItemRowBinding itemRowBinding) {
        super((ConstraintLayout)itemRowBinding.root);
        this.listener = forecastAdapter;
        this.binding = itemRowBinding;
    }
}
