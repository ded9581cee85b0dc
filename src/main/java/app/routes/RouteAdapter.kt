/*
 * Backs one of two lists, chosen by the constructor: route-history rows (mode 0) or place rows
 * (mode 1), each with its own diff callback. onCreateViewHolder inflates the layout for that mode,
 * checks each required child id in turn, and builds a binding and holder, throwing with the
 * resource name of the first absent view. onBindViewHolder casts the item to that mode's model and
 * fills in texts, dates, the image and click listeners. Holders keep a reference back to the
 * adapter, which is how the route binder reaches context and how the shared handler field is read.
 */
package app.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.norrito.DialogClickListener
import app.home.adapter.ItemDiffCallback
import app.places.PlaceActionHandler
import app.places.PlaceViewHolder
import app.places.PlacesClickListener
import app.callbacks.AreaActionListener
import app.home.adapter.ClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.divider.MaterialDivider
import com.soltezo.finder.planner.gss.core.util.CustomShadowView
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.data.local.database.HistoryRouteFinderModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.appcompat.ActivityContext

class RouteAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {
    /**
     * Fixed per instance, 0 for routes and 1 for places; both overrides switch on it and ignore
     * the viewType argument that RecyclerView passes in.
     */
    private val viewType:Int
    /**
     * Typed Any because the two constructors take different types; the route binder casts it back
     * to ActivityContext to read strings.
     */
    val context: Any
    /**
     * In route mode this stays null until listener is assigned; the place constructor fills it
     * directly.
     */
    var handler: Any? = null

    /**
     * The history screen's row listener; ClickHandler kind 8 reads it as handler.
     */
    var listener: AreaActionListener?
        get() = handler as AreaActionListener?
        set(value) {
            handler = value
        }

    /**
     * Route-history mode; handler is left null here.
     */
    constructor(context: ActivityContext) : super(ItemDiffCallback(8)) {
        this.viewType=0
        this.context = context
    }

    /**
     * Place mode; the same object may be passed as both context and handler.
     */
    constructor(context: PlaceActionHandler,handler: PlaceActionHandler) : super(ItemDiffCallback(9)) {
        this.viewType=1
        this.context = context
        this.handler = handler
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0->{
                val routeHolder = holder as RouteViewHolder
                // The cast is unchecked against the list contents, so an item of another model
                // type throws ClassCastException here.
                val model = getItem(position) as HistoryRouteFinderModel?
                model?.let {
                    val binding = routeHolder.binding
                    binding.tvSource.text = it.source
                    binding.tvDestination.text = it.destination
                    // Compares calendar fields rather than elapsed millis: a row created at 23:59
                    // yesterday and bound at 00:01 today gives a day-of-year difference of 1, not
                    // 0.
                    val today = Calendar.getInstance()
                    val created = Calendar.getInstance().apply {
                        timeInMillis = it.timestamp
                    }
                    // The context is reached through the holder's adapter, which is this adapter,
                    // so it must be the ActivityContext from the route constructor.
                    val activity = routeHolder.adapter.context as ActivityContext
                    // Same year and same day picks one string resource, and same year with a day
                    // difference of exactly 1 picks another; otherwise the date is shown as
                    // dd-MM-yyyy, and a timestamp of -1 leaves it empty.
                    val date = if (today[Calendar.YEAR] == created[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == created[Calendar.DAY_OF_YEAR]) activity.getString(2132017723) else if (today[Calendar.YEAR] == created[Calendar.YEAR] &&  (today[Calendar.DAY_OF_YEAR] - created[Calendar.DAY_OF_YEAR]) ==1) activity.getString(2132017886) else if (it.timestamp != -1L)SimpleDateFormat("dd-MM-yyyy",
                        Locale.getDefault()).format(
                        Date(it.timestamp)) else ""
                    // Uses the 12-hour clock with an AM/PM marker in the device locale, so 14:05
                    // shows as 02:05 PM in English locales; a timestamp of -1 gives an empty
                    // string.
                    val time = if (it.timestamp != -1L)SimpleDateFormat("hh:mm a",
                        Locale.getDefault()).format(
                        Date(it.timestamp)) else ""

                    binding.tvDate.text = date
                    binding.tvTime.text = time
                }
            }
            else->{
                // The place branch mirrors the route branch, with the holder cast to
                // PlaceViewHolder and the item cast to PlacesModel.
                val placeHolder = holder as PlaceViewHolder
                val model = getItem(position) as PlacesModel?
                model?.let {
                    val binding = placeHolder.binding
                    binding.placeText.text=model.name
                    val viewContext = binding.placeImage.context
                    val adapter = placeHolder.adapter
                    // Resolves the drawable resource id from the model's resource name
                    Glide.with(viewContext).load(viewContext.resources.getIdentifier(model.imageRes, "drawable", viewContext.packageName)).into(binding.placeImage)
                    // The image and the map layout share PlacesClickListener and are told apart by
                    // the last argument, 0 or 1; a new listener is attached on every bind so it
                    // captures the current model.
                    binding.placeImage.setOnClickListener(PlacesClickListener(binding.placeImage, adapter,model,0))
                    binding.deleteClose.setOnClickListener(DialogClickListener(6,adapter,model))
                    binding.mapLayout.setOnClickListener(PlacesClickListener(binding.mapLayout, adapter,model,1))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(this.viewType){
            0->{
                val view = LayoutInflater.from(parent.context).inflate(2131558509, parent, false)
                // Each lookup sets missingId before it checks, so the exception below names the
                // first child that is absent.
                var missingId = 2131361874
                val container: FrameLayout? = ViewBindings.findChildViewById(view, 2131361874)
                if (container != null) {
                    missingId = 2131361940
                    val icon: ImageView? = ViewBindings.findChildViewById(view, 2131361940)
                    if (icon != null) {
                        missingId = 2131362040
                        // Checked only for presence; this view and the next are not stored in the
                        // binding.
                        if (ViewBindings.findChildViewById<CustomShadowView>(view, 2131362040) != null) {
                            missingId = 2131362177
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131362177) != null) {
                                missingId = 2131362633
                                val firstText: TextView? = ViewBindings.findChildViewById(view, 2131362633)
                                if (firstText != null) {
                                    missingId = 2131362638
                                    val secondText: TextView? = ViewBindings.findChildViewById(view, 2131362638)
                                    if (secondText != null) {
                                        missingId = 2131362672
                                        val thirdText: TextView? = ViewBindings.findChildViewById(view, 2131362672)
                                        if (thirdText != null) {
                                            missingId = 2131362676
                                            val fourthText: TextView? = ViewBindings.findChildViewById(view, 2131362676)
                                            if (fourthText != null) {
                                                // The cast assumes the layout root is a
                                                // CustomShadowView; any other root type throws
                                                // ClassCastException.
                                                val root = view as CustomShadowView
                                                val binding = RouteRowBinding(root, container, icon, firstText, secondText, thirdText, fourthText)
                                                val routeHolder = RouteViewHolder(this, binding)
                                                // The row's icon asks the listener to delete it.
                                                icon.setOnClickListener(ClickHandler(icon, routeHolder, this, 8))
                                                return routeHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName gives the id as
                // package:type/name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(2131558510, parent, false)
                var missingId = 2131362250
                val firstLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362250)
                if (firstLayout != null) {
                    missingId = 2131362253
                    val secondLayout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362253)
                    if (secondLayout != null) {
                        missingId = 2131362273
                        // The divider is only required to exist and is not passed to the binding.
                        if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362273) != null) {
                            missingId = 2131362413
                            val image: ImageView? = ViewBindings.findChildViewById(view, 2131362413)
                            if (image != null) {
                                missingId = 2131362414
                                val nameText: TextView? = ViewBindings.findChildViewById(view, 2131362414)
                                if (nameText != null) {
                                    val root = view as CustomShadowView
                                    val binding = PlaceRowBinding(root, firstLayout, secondLayout, image, nameText)
                                    // No listeners are attached here; the place branch of
                                    // onBindViewHolder sets them for each model.
                                    return PlaceViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    }

}
