package app.location.history

import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.MainListAdapter
import app.settings.SettingsDialogBinding

/**
 * History row holder of MainListAdapter: the row binding (name, date) and its adapter.
 */
class ForecastWeatherMode(val adapter: MainListAdapter, val binding: SettingsDialogBinding) : RecyclerView.ViewHolder(binding.root) {

    fun itemPosition(): Int = bindingAdapterPosition
}
