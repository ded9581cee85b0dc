/*
 * Lists saved routes in a RecyclerView through RouteAdapter, with this activity as the adapter's
 * listener for item actions. A "Delete" action opens a full-screen confirm dialog that hands
 * "DeleteSingle" and the row id to DialogConfirmListener. The toolbar action button shows a delete
 * icon and goes to the shared toolbar listener with index 1. HistoryLoader fills the list from a
 * coroutine started in onCreate after the adapter is attached, and back goes through an
 * interstitial before finish.
 */
package com.soltezo.finder.planner.gss.ui.route_finder.history

import app.routes.HistoryLoader
import app.ads.AdPlacement
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import bindings.DialogConfirmBinding
import app.ads.AdCloseListener
import com.soltezo.finder.planner.gss.R
import config.AdConfig
import confirm.DialogConfirmListener
import dagger.hilt.android.AndroidEntryPoint
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import databinding.ActivityHistoryRouteFinderBinding
import actions.DialogDismissListener
import kotlinx.coroutines.launch
import app.routes.HistoryClickListener as HistoryToolbarClickListener
import app.callbacks.AreaActionListener
import app.routes.RouteAdapter
import app.routes.RouteHistoryViewModel

@AndroidEntryPoint
class HistoryRouteFinderActivity : BaseActivity(), AreaActionListener {

    /**
     * Assigned in onCreate before the listener is set. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeHistoryAdapter: RouteAdapter

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHistoryRouteFinderBinding.inflate(layoutInflater) }

    /**
     * The item must be a HistoryRouteFinderModel and the action a String. A null or other type
     * makes the casts throw.
     */
    override fun onItemAction(position: Int, item: Any?, action: Any?) {
        val routeItem = item as HistoryRouteFinderModel
        val actionName = action as String
        // The match is exact and case-sensitive, and any other action name is ignored.
        if (actionName == "Delete") {
            showConfirmDialog(
                getString(R.string.delete_route_title),
                "DeleteSingle",
                routeItem.id
            )
        }
    }


    override fun handleBackClick() {
        val placement = AdPlacement.HISTORY_INTER
        val interFlag = AdConfig.historyBackInter
        val screenName = "route_finder_history_back_click"
        val onAdDismissed = AdCloseListener { finish() }
        interstitialController.showInterstitial(placement, this, interFlag, screenName, onAdDismissed)
    }

    val routeHistoryViewModel by viewModels<RouteHistoryViewModel>()

    /**
     * action and id go unchanged to DialogConfirmListener, which decides what the confirmation
     * does.
     */
    fun showConfirmDialog(title: String, action: String, id: Long) {
        val dialog = Dialog(getActivityContext(), R.style.FullScreenDialog)
        val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
        // Not cancelable, so the back key does not dismiss the dialog. Only its two buttons close
        // it.
        dialog.setCancelable(false)
        setFinishOnTouchOutside(true)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.title.text = title
        dialogBinding.cancelButton.setOnClickListener(DialogDismissListener(dialog, 5))
        dialogBinding.confirmButton.setOnClickListener(DialogConfirmListener(action, this, id, dialog, 1))
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val value = binding
        val toolbar = value.toolbar
        val backButton = toolbar.backButton
        backButton.setOnClickListener(HistoryToolbarClickListener(backButton, this, 0))
        val title = getString(R.string.route_history_title)
        toolbar.titleText.text = title
        val actionButton = toolbar.actionButton
        actionButton.visibility = View.VISIBLE
        actionButton.setImageResource(R.drawable.ic_delete_history)
        actionButton.setOnClickListener(HistoryToolbarClickListener(actionButton, this, 1))
        val extraButton = toolbar.extraButton
        extraButton.setOnClickListener(HistoryToolbarClickListener(extraButton, this, 2))
        routeHistoryAdapter = RouteAdapter(getActivityContext())
        value.historyRecycler.adapter = routeHistoryAdapter
        // The listener is set after the adapter is attached. onItemAction receives row actions
        // from then on.
        routeHistoryAdapter.listener = this
        // HistoryLoader gets this activity and the binding to fill the list. lifecycleScope
        // cancels it when the activity is destroyed.
        lifecycleScope.launch { HistoryLoader(this@HistoryRouteFinderActivity, value).run() }
    }

    companion object {
        const val initialIndex = 0

        const val state = initialIndex
    }
}
