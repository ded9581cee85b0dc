/*
 * Tells a RecyclerView grid how many columns each entry spans, reading the entry from the
 * fragment's features adapter each time layout asks.
 */
package app.more

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup

import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment

// Native ad items span the full row of three columns.
class FeatureSpanSizeLookup(val fragment: MoreFragment) : SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val featuresAdapter = fragment.featuresAdapter

        // Fails with ClassCastException if the adapter's list holds anything but MainItemsModel.
        val item = featuresAdapter.currentList[position] as MainItemsModel
        return if ((item.extras == "NativeAdDekhana")) 3 else 1
    }
}
