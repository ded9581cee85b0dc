/*
 * Lists saved areas or parking spots and deletes one or all after a confirmation dialog. The view
 * model is built lazily from three providers, and a HistoryStateCollector launched in onCreate
 * collects with this activity and binding. Row actions return through onItemAction, since the
 * activity is the adapter's callback, and confirmed deletes go to the view model as events. In
 * area mode a tapped row goes back to the caller.
 */
package com.soltezo.finder.planner.gss.ui.area_calculator.history

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import actions.DialogDismissListener
import app.ads.AdPlacement
import app.base.BaseActivity
import app.home.adapter.ItemDiffCallback
import app.home.adapter.MainListAdapter
import app.binding.ClickDispatcher
import bindings.DialogConfirmBinding
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.databinding.AreaCalculatorHistoryBinding
import config.AdConfig
import gardevik.ActivityStoreProvider
import gardevik.ClearAllHistoryEvent
import gardevik.DeleteAreaEvent
import gardevik.GardeVikViewModel
import gardevik.HistoryClickListener
import gardevik.HistoryStateCollector
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import util.app.AppUtils
import app.callbacks.AreaActionListener

/**
 * The saved areas, or with the extra isForParkingHistory the saved parking spots; both live in
 * area_table and HistoryStateCollector keeps the rows of one kind.
 */
class AreaCalculatorHistoryActivity : BaseActivity(), AreaActionListener {

    /**
     * Inflated on first use; NONE skips locking, which holds while only the main thread reads it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { AreaCalculatorHistoryBinding.inflate(layoutInflater) }

    /**
     * The three lambdas run only when value is first read, so the activity must be attached to its
     * application by then.
     */
    val viewModelLazy: Lazy<GardeVikViewModel> = ViewModelLazy(
        GardeVikViewModel::class,
        { ActivityStoreProvider(this, 1)() as ViewModelStore },
        { ActivityStoreProvider(this, 0)() as ViewModelProvider.Factory },
        { ActivityStoreProvider(this, 2)() as CreationExtras },
    )

    /**
     * Set in onCreate from the intent extra; false when the extra or the intent is missing.
     */
    var isForParkingHistory = false

    /**
     * AreaPick reads rows from here by adapter position; while empty, taps pick nothing.
     */
    var shownAreas: List<AreaModel> = emptyList()

    val historyAdapter = MainListAdapter(ItemDiffCallback(1), 1)

    override fun handleBackPress() {
        adManager.doAfterAd(AdPlacement.HISTORY_INTER_BACK, this, AdConfig.historyInterBack, "area_history_back_click") {
            finish()
        }
    }

    /**
     * "DeleteAll" clears the table; any other action deletes the row with this id.
     */
    fun showConfirmDialog(title: String, action: String, id: Long) {
        val dialog = Dialog(getActivityContext(), R.style.full_width_dialog)
        val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
        // Not cancelable, so back press and outside taps leave it open; only the buttons close it.
        dialog.setCancelable(false)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.title.text = title
        dialogBinding.cancelButton.setOnClickListener(DialogDismissListener(dialog, 3))
        dialogBinding.confirmButton.setOnClickListener {
            // Anything but "DeleteAll" deletes by id: "DeleteSingle" with id 7 sends
            // DeleteAreaEvent(7).
            viewModelLazy.value.handleAction(if (action == "DeleteAll") ClearAllHistoryEvent else DeleteAreaEvent(id))
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A row's "Delete" asks to confirm deleting that row alone.
     */
    override fun onItemAction(position: Int, item: Any?, action: Any?) {
        // Other actions are ignored; a Delete needs item to be an AreaModel, or the cast throws.
        if (action == "Delete") showConfirmDialog(getString(R.string.are_you_sure_you_want_to_delete_this_item), "DeleteSingle", (item as AreaModel).id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isForParkingHistory = intent?.getBooleanExtra("isForParkingHistory", false) ?: false
        val header = binding.header
        header.titleText.text = getString(if (isForParkingHistory) R.string.parking_reminder else R.string.area_calculator)
        header.backIcon.setOnClickListener(ClickDispatcher(this, 5))
        header.actionIcon.setOnClickListener(HistoryClickListener(header.actionIcon, this, 0))
        header.actionIcon.visibility = View.GONE
        binding.recyclerview.adapter = historyAdapter
        historyAdapter.callback = this
        // Only area mode picks on tap; AreaPick sets each attached row view's click listener,
        // replacing any earlier one.
        if (!isForParkingHistory) binding.recyclerview.addOnChildAttachStateChangeListener(AreaPick())
        // Tied to lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch { HistoryStateCollector(this@AreaCalculatorHistoryActivity, binding).collect() }
    }

    /**
     * A tapped area goes back to the area calculator through AppUtils.areaModel for editing.
     */
    private inner class AreaPick : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // Read at tap time, so it follows moved rows; NO_POSITION, which is -1, fails the
                // range check.
                val position = binding.recyclerview.getChildAdapterPosition(view)
                if (position in shownAreas.indices) {
                    // The row goes back through the shared AppUtils.areaModel; the result itself
                    // carries no data.
                    AppUtils.areaModel = shownAreas[position]
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        /**
         * Nothing to undo; the listener stays on the view and is set again on reattach.
         */
        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    companion object {
        const val state = 0
    }
}
