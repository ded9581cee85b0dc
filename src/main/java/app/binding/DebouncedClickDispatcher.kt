/*
 * A shared click listener in which the stored kind selects what a tap does, and every branch
 * follows one pattern. The stored view is disabled, and some branches send a Firebase event plus
 * its "_Event" copy through AnalyticsLogger. The branch then acts on its target and launches
 * EnableViewCoroutine on the main dispatcher in the view tree's lifecycle scope to turn the view
 * back on. The actions are opening PremiumActivity, starting speech recognition, clearing a text
 * field, dismissing a dialog, opening directions or live traffic, setting up a map, and building
 * the area-save and temperature dialogs, whose listeners receive the same host.
 */
package app.binding

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.core.util.CustomShadowView
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import app.norrito.DialogClickListener
import app.norrito.TempUnitCheckListener
import analytics.AnalyticsLogger
import app.callbacks.InputCallback
import app.norrito.AreaCalculatorBinding
import databinding.LiveTrafficBinding
import databinding.ActivityRouteFinderBinding as RouteFinderBinding
import app.databinding.VoiceNavigationLayoutBinding as VoiceNavigationBinding
import app.dialogs.SettingsDialogBinding
import app.dispatch.AreaSaveDialogBinding
import app.main.MapMode
import app.support.SwitchableHolder
import app.ui.ImageListAdapter
import actions.DialogDismissListener
import actions.InputDialogClickListener
import actions.ExternalActions as Actions
import util.app.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One listener type serves many screens: kind picks the branch, and target must be the exact type
 * that branch casts it to (an activity, fragment, adapter, dialog or view binding), or onClick
 * throws ClassCastException. Every branch acts on the stored view, not on the v argument passed to
 * onClick.
 */
class DebouncedClickDispatcher(
    @JvmField val view: View,
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : View.OnClickListener {

    /**
     * Always builds kind 1 with the activity as target; the binding argument is not stored or
     * used.
     */
    constructor(button: AppCompatButton, activity: AreaCalculatorActivity, binding: AreaCalculatorBinding) :
        this(button, 1, activity)

    /**
     * Kinds 0 to 27 each have their own branch; any other value falls through to else, which
     * expects a VoiceNavigationBinding target.
     */
    override fun onClick(v: View) {
        // Each branch disables the clicked view, does its work, then launches the re-enable coroutine.
        when (kind) {
            // HomeActivity: opens PremiumActivity.
            0 -> {
                // Disabling first means further taps are ignored until the coroutine below turns
                // the view back on, so one burst of taps starts the action only once.
                val iv = view as ImageView
                iv.isEnabled = false
                val host = target as HomeActivity
                // The Intent carries no extras, and every PremiumActivity branch builds it the
                // same way.
                val hostContext = host.activityContext
                host.startActivity(Intent(hostContext, PremiumActivity::class.java))
                // The launch needs a lifecycle owner in the view tree; when there is none, the ?.
                // chain skips it and the view stays disabled. The same holds in every branch.
                iv.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(iv))
            }
            // AreaCalculatorActivity: save button; shows the name dialog, or a Toast when nothing is selected.
            1 -> {
                val button = view as AppCompatButton
                button.isEnabled = false
                val host = target as AreaCalculatorActivity
                val hostContext = host.activityContext
                // Analytics errors are swallowed so a logging failure never blocks the save flow.
                // Each event is logged twice: once to Firebase and once with an "_Event" suffix
                // through AnalyticsLogger.
                try {
                    // The Firebase call gets an empty Bundle, so the event has no parameters.
                    FirebaseAnalytics.getInstance(hostContext).logEvent("Area_calc_save_click", Bundle())
                    // AnalyticsLogger.logEvent also sends to Firebase, so Firebase receives both
                    // the plain and the suffixed name, and a logcat line is written.
                    AnalyticsLogger.logEvent(hostContext, "Area_calc_save_click" + "_Event")
                } catch (e: Exception) {
                }
                // A null polygon means no area is selected, so the Toast branch runs instead of
                // the dialog.
                val polyline = host.polygon
                if (polyline != null) {
                    // -1 is kept when this is not an edit from history. The Ref is shared with
                    // InputCallback, so the callback sees the id set below.
                    val opIdHolder = Ref.LongRef().apply { element = -1 }
                    val title = host.getString(R.string.txt_save_route)
                    val hint = host.getString(R.string.txt_Route_name)
                    // Only an edit opened from history with a stored area model prefills the name
                    // and id; every other case starts with an empty name and id -1.
                    val currentNameInit = if (host.isFromHistory) {
                        // Example: editing a stored area with id 42 titled "Field" sets opIdHolder
                        // to 42 and prefills "Field". A new save keeps -1 and an empty name.
                        val am = AppUtils.areaModel
                        if (am != null) {
                            opIdHolder.element = am.id
                            AppUtils.areaModel!!.title
                        } else ""
                    } else ""

                    val dialogContext = host.activityContext

                    // Built before the dialog so the same opIdHolder reaches the save listener
                    // through this callback.
                    val callback = InputCallback(1, host, opIdHolder)

                    // Inflated with the activity's inflater and no parent; the dialog takes its
                    // root as content below.
                    val binding = AreaSaveDialogBinding.inflate(host.layoutInflater)
                    // With cancelable and touch-outside both false, back press and outside touches
                    // cannot close the dialog. Closing is left to the listeners set on imgBack and
                    // imgSave.
                    val dialog = Dialog(dialogContext, R.style.Theme_full).apply {
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        setContentView(binding.root)
                    }

                    binding.txtTitle.text = title
                    binding.txtRouteName.hint = hint
                    // An empty name leaves the field blank, so only the hint shows.
                    binding.txtRouteName.setText(currentNameInit)

                    // The back icon only dismisses. The save icon's listener gets the binding, the
                    // dialog, the shared callback and the host.
                    binding.imgBack.setOnClickListener(DialogDismissListener(dialog, 0))
                    binding.imgSave.setOnClickListener(InputDialogClickListener(binding, dialog, callback, host))
                    dialog.show()
                } else {
                    val noAreaMsg = host.getString(R.string.msg_no_area_select)
                    // The Toast is skipped when the resource text is blank.
                    if (!noAreaMsg.isBlank()) {
                        Toast.makeText(host, noAreaMsg, Toast.LENGTH_SHORT).show()
                    }
                }
                // Launched right after show(), so the button's re-enable does not wait for the
                // dialog to close.
                button.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(button))
            }
            // Dismisses the dialog held as target.
            2 -> {
                // Kinds 2 and 18 do the same work and differ only in the view type they cast to
                // and the re-enable coroutine they use.
                val btn = view as ImageView
                btn.isEnabled = false
                // The dialog comes from the constructor, so this dispatcher closes the same dialog
                // on every tap.
                val dialog = target as Dialog
                dialog.dismiss()
                // lifecycleScope is cancelled when its lifecycle is destroyed, so a re-enable
                // still pending then does not run.
                btn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(btn))
            }
            // CompassActivity: toggles the overlay.
            3 -> {
                val layout = view as ConstraintLayout
                layout.isEnabled = false

                // Read of the activity's static value; the value itself is unused.
                val unusedLockNum = CompassActivity.DEFAULT_CODE
                // toggleOverlay is the whole action here; this branch logs no analytics.
                val activity = target as CompassActivity
                activity.toggleOverlay()

                layout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(layout))
            }
            // FamousPlacesActivity: mic button.
            4 -> {
                // The ImageView cast also accepts an ImageButton, since ImageButton extends
                // ImageView.
                val micBtn = view as ImageView
                micBtn.isEnabled = false

                val host = target as FamousPlacesActivity
                val hostContext = host.activityContext

                try {
                    // Event names are fixed per branch and sent before the action, so a tap is
                    // counted even if the action then throws.
                    FirebaseAnalytics.getInstance(hostContext).logEvent("Famous_pl_mic_click", Bundle())
                    AnalyticsLogger.logEvent(hostContext, "Famous_pl_mic_click" + "_Event")
                } catch (e: Exception) {
                }

                // The same speech-recognition call is shared by the mic branches 4, 11, 13, 16, 24
                // and 27, each passing its own host and that host's commonClass.
                SwitchableHolder.startSpeechRecognition(host.commonClass, host)

                micBtn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(micBtn))
            }
            // FamousPlacesActivity: opens PremiumActivity.
            5 -> {
                // No cast here, so any View works, unlike the branches that need an ImageView or a
                // button.
                val v5 = view
                v5.isEnabled = false

                val context = target as FamousPlacesActivity
                val ctx = context.activityContext

                context.startActivity(Intent(ctx, PremiumActivity::class.java))

                v5.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v5))
            }
            // ImageListAdapter: invokes the adapter's click callback.
            6 -> {
                // The adapter's adClickListener is invoked with no arguments; the clicked item is
                // not passed.
                val btn = view as ImageView
                btn.isEnabled = false

                (target as ImageListAdapter).adClickListener.invoke()

                btn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(btn))
            }
            // HomeFragment: opens MapNavigatorActivity.
            7 -> {
                val v7 = view as CustomShadowView
                v7.isEnabled = false

                val frag = target as HomeFragment
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the tap arrives.
                val ctx = frag.requireActivity()

                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("home_Map_navi_click", Bundle())
                    AnalyticsLogger.logEvent(ctx, "home_Map_navi_click" + "_Event")
                } catch (e: Exception) {
                }

                // Analytics is logged before navigation, so the event is recorded even if
                // navigation fails.
                HomeFragment.navigateWithAd(frag, MapNavigatorActivity(), "map_navigator")

                v7.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v7))
            }
            // LiveTraffic: clears the search text field.
            8 -> {
                val v8 = view as ImageView
                v8.isEnabled = false

                // Kinds 8, 19 and else only clear etSearch on the given binding; no analytics and
                // no host activity are involved.
                val dispatcherCtx = target as LiveTrafficBinding
                // setText("") runs any TextWatcher attached to the field, as typing would.
                dispatcherCtx.searchEditText.setText("")

                v8.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v8))
            }
            // LiveTrafficActivity: opens PremiumActivity.
            9 -> {
                // Same as kind 5, with a LiveTrafficActivity target and the view left uncast.
                val v9 = view
                v9.isEnabled = false

                val ctx = target as LiveTrafficActivity
                val context = ctx.activityContext

                ctx.startActivity(Intent(context, PremiumActivity::class.java))

                v9.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v9))
            }
            // LiveTrafficStartActivity: opens PremiumActivity.
            10 -> {
                // Same again for LiveTrafficStartActivity, which also hosts kinds 11 and 12.
                val v10 = view
                v10.isEnabled = false

                val host = target as LiveTrafficStartActivity
                val hostContext = host.activityContext

                host.startActivity(Intent(hostContext, PremiumActivity::class.java))

                v10.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v10))
            }
            // LiveTrafficStartActivity: mic button.
            11 -> {
                val v11 = view as ImageView
                v11.isEnabled = false

                val host = target as LiveTrafficStartActivity
                val hostContext = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(hostContext).logEvent("Live_traffic_mic_click", Bundle())
                    AnalyticsLogger.logEvent(hostContext, "Live_traffic_mic_click" + "_Event")
                } catch (e: Exception) {
                }

                SwitchableHolder.startSpeechRecognition(host.commonClass, host)

                v11.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v11))
            }
            // LiveTrafficStartActivity: check button.
            12 -> {
                // Cast to AppCompatButton, so a plain Button in this slot throws.
                val v12 = view as AppCompatButton
                v12.isEnabled = false

                val host = target as LiveTrafficStartActivity
                val hostContext = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(hostContext)
                        .logEvent("Live_traffic_check_btn", Bundle())
                    AnalyticsLogger.logEvent(hostContext, "Live_traffic_check_btn" + "_Event")
                } catch (e: Exception) {
                }

                // Runs after the analytics attempt whether or not logging threw, since the catch
                // swallows it.
                host.openLiveTraffic()

                v12.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v12))
            }
            // MapNavigatorActivity: destination mic button, same helper as the other mic buttons.
            13 -> {
                val btn = view as ImageView
                btn.isEnabled = false

                val host = target as MapNavigatorActivity
                val ctx = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Map_navi_where_to_mic", Bundle())
                    AnalyticsLogger.logEvent(ctx, "Map_navi_where_to_mic" + "_Event")
                } catch (e: Exception) {
                }

                SwitchableHolder.startSpeechRecognition(host.commonClass, host)

                btn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(btn))
            }
            // MapNavigatorActivity: get-direction button. Reads the destination text and opens
            // directions for it; when the text is blank, shows a Toast instead.
            14 -> {
                val v14 = view as AppCompatButton
                v14.isEnabled = false

                val host = target as MapNavigatorActivity
                val hostContext = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(hostContext)
                        .logEvent("Map_navi_get_direc_click", Bundle())
                    AnalyticsLogger.logEvent(hostContext, "Map_navi_get_direc_click" + "_Event")
                } catch (e: Exception) {
                }

                // Read at tap time from the host's current binding.
                val dest = host.getBinding().searchView.text.toString()
                // A blank destination never reaches openDirections; the Toast below shows instead,
                // and only when its own text is not blank.
                if (!dest.isBlank()) {
                    // Example: "Paris" goes to openDirections with an empty second argument, the
                    // host's current travelMode and true. "   " counts as blank and takes the
                    // Toast path.
                    Actions.openDirections(host, dest, "", host.travelMode, true)
                } else {
                    val empty = host.getString(R.string.txt_pls_select_dest_discov_nearby)
                    if (!empty.isBlank()) {
                        Toast.makeText(host, empty, Toast.LENGTH_SHORT).show()
                    }
                }

                v14.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v14))
            }
            // HistoryMyLocationActivity: sets up the map in MY_LOCATION mode.
            15 -> {
                // Cast to ShapeableImageView, the only branch that needs that type.
                val v15 = view as ShapeableImageView
                v15.isEnabled = false

                // Read of the activity's static value; the value itself is unused.
                val hist = HistoryMyLocationActivity.DEFAULT_TAB
                val host = target as HistoryMyLocationActivity

                // Uses MapMode.MY_LOCATION; this tap only sets up the map and starts no activity.
                host.mapController.setup(
                    R.id.mapContasiner,
                    MapMode.MY_LOCATION,
                    host.activityContext,
                    null
                )

                v15.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v15))
            }
            // NearbyPlacesActivity: mic button.
            16 -> {
                val b16 = view as ImageView
                b16.isEnabled = false

                val host = target as NearbyPlacesActivity
                val ctx = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Nearby_pl_mic_click", Bundle())
                    AnalyticsLogger.logEvent(ctx, "Nearby_pl_mic_click" + "_Event")
                } catch (e: Exception) {
                }

                SwitchableHolder.startSpeechRecognition(host.commonClass, host)

                b16.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(b16))
            }
            // NearbyPlacesActivity: opens PremiumActivity.
            17 -> {
                // Like kind 5, the view is left uncast, so any View type fits.
                val b17 = view
                b17.isEnabled = false

                val host = target as NearbyPlacesActivity
                val ctx = host.activityContext

                host.startActivity(Intent(ctx, PremiumActivity::class.java))

                b17.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(b17))
            }
            // Dismisses the dialog held as target.
            18 -> {
                // Cast to AppCompatButton, where kind 2 casts to ImageView for the same dismiss.
                val btn = view as AppCompatButton
                btn.isEnabled = false
                val dialog = target as Dialog
                dialog.dismiss()
                btn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(btn))
            }
            // Route finder: clears the text field.
            19 -> {
                val v19 = view as ImageView
                v19.isEnabled = false

                // RouteFinderBinding is the import alias of the route-finder binding; its
                // destinationInput is the field cleared.
                val parkBinding = target as RouteFinderBinding
                parkBinding.destinationInput.setText("")

                v19.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v19))
            }
            // SettingsActivity: opens PremiumActivity.
            20 -> {
                // Cast to TextView, which a Button also satisfies, since Button extends TextView.
                val v20 = view as TextView
                v20.isEnabled = false

                val host = target as SettingsActivity
                val hostContext = host.activityContext

                host.startActivity(Intent(hostContext, PremiumActivity::class.java))

                v20.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v20))
            }
            // SettingsActivity temp-unit picker.
            21 -> {
                // Kinds 3, 21 and 23 all cast the view to ConstraintLayout.
                val v21 = view as ConstraintLayout
                v21.isEnabled = false

                val host = target as SettingsActivity
                val hostContext = host.activityContext

                try {
                    FirebaseAnalytics.getInstance(hostContext).logEvent("Setting_temp_click", Bundle())
                    AnalyticsLogger.logEvent(hostContext, "Setting_temp_click" + "_Event")
                } catch (e: Exception) {
                }

                // Kinds 21 and 23 build the same temperature dialog. 21 takes the unit and the
                // inflater from SettingsActivity; 23 takes them from SettingsFragment and uses the
                // fragment's activity as the dialog context.
                val dialogBinding = SettingsDialogBinding.inflate(host.layoutInflater)
                val dialogContext = host.activityContext

                // Not cancelable, so only the close, OK and Cancel listeners set below can end the
                // dialog.
                val dialog = Dialog(dialogContext, R.style.Theme_full).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(dialogBinding.root)
                }

                // Codes 6 and 7 go with the close icon and Cancel here; kind 23 uses 8 and 9 for
                // the same buttons.
                val handlerClose = DialogDismissListener(dialog, 6)

                dialogBinding.imgClose.setOnClickListener(handlerClose)

                // Matching is exact and case-sensitive: a unit other than "Fahrenheit" or
                // "Celsius" leaves no radio button checked.
                val isFahrenheit = host.selectedTempUnit == "Fahrenheit"

                val radioGroup = dialogBinding.rgTempUnit
                if (isFahrenheit) {
                    radioGroup.check(R.id.rbFah)
                } else {
                    if (host.selectedTempUnit == "Celsius") {
                        radioGroup.check(R.id.rbCel)
                    }
                }

                // Attached after the initial check(), so presetting the saved unit does not fire
                // TempUnitCheckListener.
                radioGroup.setOnCheckedChangeListener(TempUnitCheckListener(host, 1))

                // The int codes given to DialogClickListener, TempUnitCheckListener and
                // DialogDismissListener tell the shared listener classes which caller they serve;
                // 21 and 23 pass different codes.
                val handlerOk = DialogClickListener(4, host, dialog)

                dialogBinding.btnOk.setOnClickListener(handlerOk)

                val handlerCancel = DialogDismissListener(dialog, 7)

                dialogBinding.btnCancel.setOnClickListener(handlerCancel)

                // show() runs last, after every listener is attached, so no button can be tapped
                // without its handler.
                dialog.show()

                v21.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v21))
            }
            // SettingsFragment: opens PremiumActivity.
            22 -> {
                // This branch works only while the fragment is attached, because requireActivity
                // throws otherwise.
                val tv = view as Button
                // Cast to Button, narrower than the TextView that kind 20 accepts.
                tv.isEnabled = false

                val frag = target as SettingsFragment
                val ctx = frag.requireActivity()

                frag.startActivity(Intent(ctx, PremiumActivity::class.java))

                tv.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(tv))
            }
            // SettingsFragment temp-unit picker.
            23 -> {
                val v23 = view as ConstraintLayout
                v23.isEnabled = false
                val frag = target as SettingsFragment
                // This activity is used for analytics; requireActivity is called again below for
                // the dialog.
                val ctx = frag.requireActivity()
                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Setting_temp_click", Bundle())
                    AnalyticsLogger.logEvent(ctx, "Setting_temp_click" + "_Event")
                } catch (e: Exception) {
                }

                val dialogBinding = SettingsDialogBinding.inflate(frag.layoutInflater)
                val handler = frag.requireActivity()
                // The dialog is bound to the fragment's activity, so it needs that activity to
                // still be present when the tap is handled.
                val dialog = Dialog(handler, R.style.Theme_full).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(dialogBinding.root)
                }

                val cancelerClose = DialogDismissListener(dialog, 8)
                dialogBinding.imgClose.setOnClickListener(cancelerClose)

                // Same exact-string rule as kind 21: other values leave the group unchecked.
                val isFahrenheit = frag.selectedTempUnit == "Fahrenheit"
                val radioGroup = dialogBinding.rgTempUnit
                if (isFahrenheit) {
                    radioGroup.check(R.id.rbFah)
                } else {
                    if (frag.selectedTempUnit == "Celsius") {
                        radioGroup.check(R.id.rbCel)
                    }
                }
                // Code 2 marks the fragment caller, where kind 21 passes 1 with the activity.
                val tempListener = TempUnitCheckListener(frag, 2)
                // Set after check() for the same reason as in kind 21: the preset does not trigger
                // the listener.
                radioGroup.setOnCheckedChangeListener(tempListener)

                // OK uses code 5 here and 4 in kind 21.
                val okClose = DialogClickListener(5, frag, dialog)
                dialogBinding.btnOk.setOnClickListener(okClose)

                val cancelClose = DialogDismissListener(dialog, 9)
                dialogBinding.btnCancel.setOnClickListener(cancelClose)

                // As in kind 21, show() follows all listener setup.
                dialog.show()

                v23.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v23))
            }
            // StreetViewActivity: mic button.
            24 -> {
                val btn = view as ImageView
                btn.isEnabled = false
                // Same mic flow as kind 4, with StreetViewActivity as host.
                val host = target as StreetViewActivity
                val ctx = host.activityContext
                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Street_view_mic_click", Bundle())
                    AnalyticsLogger.logEvent(ctx, "Street_view_mic_click" + "_Event")
                } catch (e: Exception) {
                }
                SwitchableHolder.startSpeechRecognition(host.commonClass, host)
                btn.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(btn))
            }
            // StreetViewActivity: opens PremiumActivity.
            25 -> {
                // As in kind 5, the view is not cast, so any View type fits.
                val v25 = view
                v25.isEnabled = false
                val host = target as StreetViewActivity
                val ctx = host.activityContext
                host.startActivity(Intent(ctx, PremiumActivity::class.java))
                v25.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v25))
            }
            // StreetViewSubActivity: opens PremiumActivity.
            26 -> {
                val v26 = view
                v26.isEnabled = false

                val host = target as StreetViewSubActivity
                val hostContext = host.activityContext

                host.startActivity(Intent(hostContext, PremiumActivity::class.java))

                v26.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v26))
            }
            // VoiceNavigationStartActivity: mic button.
            27 -> {
                // Cast to ImageButton, so a plain ImageView here throws, whereas the other mic
                // branches accept any ImageView, ImageButton included.
                val v27 = view as ImageButton
                v27.isEnabled = false
                val host = target as VoiceNavigationStartActivity
                val ctx = host.activityContext
                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Voice_navi_mic_click", Bundle())
                    AnalyticsLogger.logEvent(ctx, "Voice_navi_mic_click" + "_Event")
                } catch (e: Exception) {
                }
                SwitchableHolder.startSpeechRecognition(host.commonClass, host)
                v27.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v27))
            }
            // Voice navigation: clears the text field.
            else -> {
                // The catch-all: any kind not matched above, including values outside 0 to 27,
                // lands here and casts target to VoiceNavigationBinding.
                val v28 = view as ImageView
                v28.isEnabled = false
                // destInput is cleared as in kinds 8 and 19.
                val dispatcherCtx = target as VoiceNavigationBinding
                dispatcherCtx.destInput.setText("")
                v28.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main, block = EnableViewCoroutine(v28))
            }
        }
    }
}
