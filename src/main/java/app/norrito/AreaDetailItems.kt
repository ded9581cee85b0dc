package app.norrito

import app.home.adapter.MainListAdapter
import com.soltezo.finder.planner.gss.data.local.database.AreaModel

/**
 * The area details dialog's rows: one AreaModel per edge, its label as title and its length as
 * totalArea.
 */
fun MainListAdapter.setItems(items: List<AreaModel>) = submitList(items)
