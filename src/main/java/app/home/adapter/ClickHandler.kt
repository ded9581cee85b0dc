/*
 * Handles clicks for many screens through one listener class, with id choosing the branch. Every
 * branch disables the stored view, casts extras and extras1 to the types that branch expects, does
 * its work, then re-enables the view after 1000 ms. The work is a list callback, a text share,
 * directions, a saved route, a dialog dismissal or a store page. The caller must pair each id with
 * matching objects, or the casts throw ClassCastException. Re-enabling runs on the view's
 * lifecycle scope, so a view with no lifecycle owner in its tree stays disabled.
 */
package app.home.adapter

import actions.ExternalActions
import analytics.AnalyticsLogger
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import app.norrito.AreaCalculatorBinding
import databinding.HistoryMyLocationBinding
import databinding.LiveTrafficBinding
import databinding.ActivityRouteFinderBinding
import app.databinding.VoiceNavigationLayoutBinding
import dao.Converters
import app.ui.handlers.NearbyPlacesAdapter
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel as RouteHistoryEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callbacks.AreaActionListener
import androidx.recyclerview.widget.RecyclerView
import app.routes.InsertRoute
import app.routes.RouteAdapter
import app.routes.RouteViewHolder

/**
 * view is the view that gets disabled and re-enabled, and it need not be the clicked one; extras
 * and extras1 are untyped, and their meaning depends entirely on id.
 */
class ClickHandler(
    @JvmField val view: View,
    @JvmField val extras: Any?,
    @JvmField val extras1: Any?,
    @JvmField val id: Int,
) : View.OnClickListener {
    /**
     * The clickedView argument is never read; every branch works only from the constructor fields.
     */
    override fun onClick(clickedView: View?) {
        when (id) {
            // extras must be a MainListAdapter whose callback accepts a PlacesModel, and extras1
            // is that model.
            0 -> {
                // The view is disabled before the callback runs, so further taps do nothing until
                // the delayed re-enable one second later.
                view.isEnabled = false
                ((extras as MainListAdapter).callback as (PlacesModel) -> Unit).invoke(extras1 as PlacesModel)
                // Same one-second re-enable as the other branches, done through
                // enableViewAfterDelay instead of an inline delay.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    enableViewAfterDelay(
                        view,
                    )
                }
            }
            1 -> {
                // The cast throws before the view is disabled when id 1 is given a view of another
                // type; the same holds for the other branches that cast view.
                view as MaterialTextView
                view.isEnabled = false
                val activity = extras as AreaCalculatorActivity
                val mContext = activity.getActivityContext()
                // Analytics go to two loggers, and any exception is swallowed, so a logging
                // failure never blocks the share below.
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mContext).logEvent("Area_calc_share_click", bundle)
                    AnalyticsLogger.logEvent(mContext, "Area_calc_share_click" + "_Event")
                } catch (ignored: Exception) {
                }
                // Sharing needs a drawn polygon; without one, a toast asks for an area. The shared
                // text is the trimmed area label, a blank line, then the points converted by
                // Converters.fromLatLngList.
                if (activity.polygon != null) {
                    val text =
                        (extras1 as AreaCalculatorBinding).tvArea.text.toString().trim() + "\n\n" + Converters.fromLatLngList(activity.polygon!!.points)
                    ExternalActions.shareText(activity, text, "Area")
                } else {
                    val message = activity.getString(R.string.area_calc_select_area_first)
                    // A blank resource string shows no toast at all.
                    if (!message.isBlank()) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
                // The view is re-enabled whether or not anything was shared.
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            2 -> {
                view as MaterialTextView
                view.isEnabled = false
                // The search text is shared without a blank check, so an empty field is passed on
                // to shareText as it is.
                val address = ExternalActions.getTrimmedText((extras1 as LiveTrafficBinding).searchEditText)
                ExternalActions.shareText(
                    extras as LiveTrafficActivity,
                    address,
                    "Location",
                )
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            3 -> {
                view.isEnabled = false
                // extras is a ViewHolder here despite the variable name; bindingAdapterPosition is
                // negative, such as -1, when the holder is not bound to an adapter position.
                val activity = extras as RecyclerView.ViewHolder
                val position = activity.bindingAdapterPosition
                // A negative position skips the callback, but the view is still re-enabled
                // below.
                if (position >= 0) {
                    val mAdapter = extras1 as MainListAdapter
                    val mItemAction = mAdapter.callback
                    // A null callback skips the action silently, while a non-null one that is not
                    // an AreaActionListener throws. The item is read from currentList at the same
                    // position, and null is passed as the third argument.
                    if (mItemAction != null) {
                        (mItemAction as AreaActionListener).onItemAction(
                            position,
                            mAdapter.currentList[position] as MainItemsModel,
                            null,
                        )
                    }
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            // Same steps as branch 3: the same casts, the same AreaActionListener call with a null
            // third argument, and the same one-second re-enable.
            4 -> {
                view.isEnabled = false
                val activity = extras as RecyclerView.ViewHolder
                val position = activity.bindingAdapterPosition
                if (position >= 0) {
                    val mAdapter = extras1 as MainListAdapter
                    val mItemAction = mAdapter.callback
                    if (mItemAction != null) {
                        (mItemAction as AreaActionListener).onItemAction(
                            position,
                            mAdapter.currentList[position] as MainItemsModel,
                            null,
                        )
                    }
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            5 -> {
                view as MaterialTextView
                view.isEnabled = false
                // The address is taken untrimmed from the text view, unlike branch 2, which reads
                // through getTrimmedText.
                val address = (extras1 as HistoryMyLocationBinding).tvAddress.text.toString()
                ExternalActions.shareText(
                    extras as HistoryMyLocationActivity,
                    address,
                    "My Location",
                )
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            6 -> {
                view.isEnabled = false
                // The adapter's onItemClick is invoked directly with the model; no position or
                // null check is made here.
                val adapter = extras as NearbyPlacesAdapter
                adapter.onItemClick.invoke(extras1 as NearbyPlacesModel)
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            7 -> {
                view as MaterialButton
                view.isEnabled = false
                val activity = extras as RouteFinderActivity
                val mContext = activity.getActivityContext()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mContext).logEvent("Route_find_Start_btn", bundle)
                    AnalyticsLogger.logEvent(mContext, "Route_find_Start_btn" + "_Event")
                } catch (ignored: Exception) {
                }
                val binding = extras1 as ActivityRouteFinderBinding
                // Each field is read through getTrimmedText twice, once here and once in the blank
                // check below; the stored values are the ones saved and used for directions.
                val s_start = ExternalActions.getTrimmedText(binding.sourceInput)
                val s_dest = ExternalActions.getTrimmedText(binding.destinationInput)
                // Both fields must be non-blank. For example, source "Home" with an empty
                // destination shows the toast and saves nothing.
                if (!ExternalActions.getTrimmedText(binding.sourceInput).isBlank() &&
                    !ExternalActions.getTrimmedText(binding.destinationInput).isBlank()
                ) {
                    // The entry is built from the two texts, 0L and the current time in
                    // milliseconds from Calendar.
                    val item = RouteHistoryEntity(s_start, s_dest, 0L, Calendar.getInstance().timeInMillis)
                    // The route is saved through the view model before directions open, so history
                    // gets the entry even when opening directions does nothing.
                    activity.routeViewModel.dispatch(InsertRoute(item))
                    ExternalActions.openDirections(activity, s_start, s_dest, activity.travelMode, false)
                } else {
                    val msg = activity.getString(R.string.route_finder_enter_both_locations)
                    ExternalActions.showToast(activity, msg)
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            8 -> {
                view.isEnabled = false
                val activity =
                    extras as RouteViewHolder
                val position = activity.bindingAdapterPosition
                if (position >= 0) {
                    val mAdapter = extras1 as RouteAdapter
                    // The adapter's handler is cast to a nullable HistoryRouteFinderActivity; null
                    // skips the call, and another type throws. The action string "Delete" is
                    // passed along with the item at that position.
                    val mItemAction = mAdapter.handler as HistoryRouteFinderActivity?
                    if (mItemAction != null) {
                        mItemAction.onItemAction(position, mAdapter.currentList[position] as RouteHistoryEntity, "Delete")
                    }
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            9 -> {
                view as AppCompatButton
                view.isEnabled = false
                // Rate-submit from the settings activity: it logs analytics, dismisses the dialog
                // held in extras1, then opens the store page for this package.
                val activity = extras as SettingsActivity
                val mContext = activity.getActivityContext()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mContext).logEvent("Setting_rate_submit_click", bundle)
                    AnalyticsLogger.logEvent(mContext, "Setting_rate_submit_click" + "_Event")
                } catch (ignored: Exception) {
                }
                (extras1 as Dialog).dismiss()
                // The store details link is built by appending this app's package name to a fixed
                // store address.
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getActivityContext().packageName))
                try {
                    // The intent starts only when some installed activity resolves it, and any
                    // exception from starting it is swallowed, so the click never crashes here.
                    if (intent.resolveActivity(activity.getActivityContext().packageManager) != null) {
                        activity.startActivity(intent)
                    }
                } catch (ignored: Exception) {
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            10 -> {
                view as AppCompatTextView
                view.isEnabled = false
                // Rate-later from the settings activity: it logs analytics and dismisses the
                // dialog, with nothing else opened.
                val activity = extras as SettingsActivity
                val mContext = activity.getActivityContext()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mContext).logEvent("Setting_rate_later_click", bundle)
                    AnalyticsLogger.logEvent(mContext, "Setting_rate_later_click" + "_Event")
                } catch (ignored: Exception) {
                }
                (extras1 as Dialog).dismiss()
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            11 -> {
                view as AppCompatButton
                view.isEnabled = false
                // Mirrors branch 9 from a SettingsFragment. requireActivity throws
                // IllegalStateException if the fragment is not attached, and that call sits
                // outside the try, so it is not caught.
                val activity = extras as SettingsFragment
                val mActivity = activity.requireActivity()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mActivity).logEvent("Setting_rate_submit_click", bundle)
                    AnalyticsLogger.logEvent(mActivity, "Setting_rate_submit_click" + "_Event")
                } catch (ignored: Exception) {
                }
                (extras1 as Dialog).dismiss()
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.requireActivity().packageName))
                try {
                    if (intent.resolveActivity(activity.requireActivity().packageManager) != null) {
                        // The store intent is started through the fragment, while resolveActivity
                        // checks against the host activity's package manager.
                        activity.startActivity(intent)
                    }
                } catch (ignored: Exception) {
                }
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            12 -> {
                view as AppCompatTextView
                view.isEnabled = false
                // Mirrors branch 10 from a SettingsFragment: analytics, then dialog dismissal.
                val activity = extras as SettingsFragment
                val mActivity = activity.requireActivity()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mActivity).logEvent("Setting_rate_later_click", bundle)
                    AnalyticsLogger.logEvent(mActivity, "Setting_rate_later_click" + "_Event")
                } catch (ignored: Exception) {
                }
                (extras1 as Dialog).dismiss()
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
            else -> {
                // Every id not matched above, negatives included, lands here and must come with a
                // MaterialButton view and a VoiceNavigationStartActivity.
                view as MaterialButton
                view.isEnabled = false
                val activity = extras as VoiceNavigationStartActivity
                val mContext = activity.getActivityContext()
                try {
                    val bundle = Bundle()
                    FirebaseAnalytics.getInstance(mContext).logEvent("Voice_navi_Get_direct_click", bundle)
                    AnalyticsLogger.logEvent(mContext, "Voice_navi_Get_direct_click" + "_Event")
                } catch (ignored: Exception) {
                }
                // This cast smart-casts extras1 for the lines below. Both texts are passed raw,
                // with no trim or blank check, and with a null travel mode, unlike branch 7.
                extras1 as VoiceNavigationLayoutBinding
                ExternalActions.openDirections(
                    activity,
                    extras1.sourceInput.text.toString(),
                    extras1.destInput.text.toString(),
                    null,
                    false,
                )
                view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                    delay(1000L)
                    view.isEnabled = true
                }
            }
        }
    }
}
