/*
 * Gives DiffUtil one item callback shared by many lists, where flag picks the element type and the
 * identity key. areItemsTheSame matches entries on one field per type; DiffUtil then calls
 * areContentsTheSame only for matched pairs, and that method compares with full equals. Elements
 * whose type differs from the flag make the casts throw ClassCastException. Flags 0 and 9 behave
 * identically, and flags 1 and 2 differ only in their key.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.domain.models.WeatherModel
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesGroup
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel as LocationHistoryItem
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel as RouteHistoryEntity

/**
 * flag is fixed at construction and must match the element type of the list this callback diffs.
 */
class ItemDiffCallback(@JvmField val flag: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        // Every branch relies on the model's equals, so a model without an override is compared by
        // reference, and an unchanged but re-created object would count as changed.
        return when (flag) {
            0 -> {
                oldItem as PlacesModel
                newItem as PlacesModel
                oldItem == newItem
            }
            1 -> {
                // Flags 1 and 2 share this full-equality check; only their identity keys below
                // differ.
                oldItem as AreaModel
                newItem as AreaModel
                oldItem == newItem
            }
            2 -> {
                oldItem as AreaModel
                newItem as AreaModel
                oldItem == newItem
            }
            3 -> {
                // Pair equality compares both components with their own equals.
                oldItem as Pair<*, *>
                newItem as Pair<*, *>
                oldItem == newItem
            }
            4 -> {
                oldItem as MainItemsModel
                newItem as MainItemsModel
                oldItem == newItem
            }
            5 -> {
                oldItem as LocationHistoryItem
                newItem as LocationHistoryItem
                oldItem == newItem
            }
            6 -> {
                oldItem as NearbyPlacesModel
                newItem as NearbyPlacesModel
                oldItem == newItem
            }
            7 -> {
                oldItem as NearbyPlacesGroup
                newItem as NearbyPlacesGroup
                oldItem == newItem
            }
            8 -> {
                oldItem as RouteHistoryEntity
                newItem as RouteHistoryEntity
                oldItem == newItem
            }
            9 -> {
                oldItem as PlacesModel
                newItem as PlacesModel
                oldItem == newItem
            }
            else -> {
                // Any flag outside 0 to 9, negatives included, is treated as WeatherModel.
                oldItem as WeatherModel
                newItem as WeatherModel
                oldItem == newItem
            }
        }
    }

    /**
     * Compares one key field per type, which is looser than areContentsTheSame. For example, two WeatherModel
     * entries with the same windSpeed match here even when every other field differs.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean {
        return when (flag) {
            0 -> {
                oldItem as PlacesModel
                newItem as PlacesModel
                // With flag 0 or 9, two places with the same name are one item, so a renamed place
                // shows as a removal plus an insertion instead of a change.
                oldItem.name == newItem.name
            }
            1 -> {
                oldItem as AreaModel
                newItem as AreaModel
                // With flag 1, areas match by title. Two areas both titled "Farm" count as one
                // item, and a retitled area is treated as a new one.
                oldItem.title == newItem.title
            }
            2 -> {
                oldItem as AreaModel
                newItem as AreaModel
                // With flag 2, areas match by id, so a retitled area is a change to the same item.
                oldItem.id == newItem.id
            }
            3 -> {
                oldItem as Pair<*, *>
                newItem as Pair<*, *>
                // Only first identifies a Pair; a changed second then counts as a content change
                // of that row.
                oldItem.first == newItem.first
            }
            4 -> {
                oldItem as MainItemsModel
                newItem as MainItemsModel
                oldItem.name == newItem.name
            }
            5 -> {
                oldItem as LocationHistoryItem
                newItem as LocationHistoryItem
                oldItem.id == newItem.id
            }
            6 -> {
                oldItem as NearbyPlacesModel
                newItem as NearbyPlacesModel
                oldItem.name == newItem.name
            }
            7 -> {
                oldItem as NearbyPlacesGroup
                newItem as NearbyPlacesGroup
                // Groups match by category, so one group per category is assumed within a list.
                oldItem.category == newItem.category
            }
            8 -> {
                oldItem as RouteHistoryEntity
                newItem as RouteHistoryEntity
                // Route history rows match by id, so two saved routes with the same places stay
                // separate items.
                oldItem.id == newItem.id
            }
            9 -> {
                oldItem as PlacesModel
                newItem as PlacesModel
                oldItem.name == newItem.name
            }
            else -> {
                oldItem as WeatherModel
                newItem as WeatherModel
                oldItem.windSpeed == newItem.windSpeed
            }
        }
    }
}
