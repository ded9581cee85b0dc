/*
 * A RecyclerView adapter that shows one of four list kinds, fixed for its life by the viewType
 * constructor property: 0 place grid, 1 saved areas, 2 menu tiles with ad rows, and any other
 * value location history. onCreateViewHolder inflates that mode's layout and looks up each
 * required child by id, throwing NullPointerException that names the first id not found.
 * onBindViewHolder then casts both holder and item to that mode's types, so the list given to
 * submit or submitHistoryList must hold that mode's model. Rows talk back through the single
 * untyped callback field, which each mode casts to what it expects.
 */
package app.home.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.AreaActionListener
import app.ads.NativeAdLayoutBinding
import app.area.AreaItemBinding
import app.norrito.AreaViewHolder
import app.common.ItemPlaceGridBinding
import com.soltezo.finder.planner.gss.data.local.database.HistoryMyLocationModel as LocationHistoryItem
import app.location.history.LocationHistoryViewHolder
import app.mainitem.MainItemBinding
import app.more.MoreItemHolder
import app.more.MoreLeftIconHolder
import app.more.NativeAdHolder
import app.settings.ItemLocationHistoryBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.soltezo.finder.planner.gss.core.util.CustomShadowView
import com.soltezo.finder.planner.gss.data.local.database.AreaModel
import com.soltezo.finder.planner.gss.domain.models.MainItemsModel
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onCreateViewHolder's viewType parameter shadows the property. The property picks the list
 * mode and the parameter the row type, so each use must say which one it means.
 */
@Suppress("NAME_SHADOWING")
class MainListAdapter(
    itemCallback: DiffUtil.ItemCallback<Any>,
    val viewType:Int)
    : ListAdapter<Any, RecyclerView.ViewHolder>(itemCallback) {

    /**
     * Typed Any, so every reader casts it. The place constructor stores a function here, while
     * area and ad rows cast it to AreaActionListener, and a value of the wrong kind fails only
     * when such a row casts it.
     */
    var callback: Any? = null
    /**
     * Delegated to callback by property reference, so both names read and write one slot, and
     * setting either is seen by rows bound afterwards.
     */
    var callBack by ::callback

    /**
     * Place grid mode 0, diffed by ItemDiffCallback(0), with the click function kept in callback.
     */
    constructor(listener: (PlacesModel) -> Unit): this(ItemDiffCallback(0), 0){
        callback =listener
    }

    /**
     * Menu mode 2, diffed by ItemDiffCallback(4). callback stays null until assigned, and ad rows
     * skip the listener while it is null.
     */
    constructor():this(ItemDiffCallback(4), 2){

    }

    /**
     * Only mode 2 has more than one row type, decided by item.extras. The codes 0 (ad), 2 (left
     * icon) and 1 (anything else) match the branches on viewType in onCreateViewHolder and on
     * holder.itemViewType in onBindViewHolder. Other modes take super.getItemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        // Modes 0, 1 and others return the default type, so onCreateViewHolder ignores its
        // viewType parameter in those modes.
        return when(viewType){
            2 -> {
                // In mode 2 every item must be a MainItemsModel or this cast throws. For example,
                // extras "left_icon" gives 2 and a MoreLeftIconHolder, and any unmatched or null
                // extras gives 1 and a MoreItemHolder.
                val item = getItem(position) as MainItemsModel
                when (item.extras) {
                    "NativeAdDekhana" -> {
                        Log.d("cvv", "native called item type")
                        0
                    }
                    "left_icon" -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
            }

            else -> super.getItemViewType(position)
        }

    }

    /**
     * Each branch reads the item with a nullable cast and binds nothing when it is null, so the
     * row's views keep whatever they last showed.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when(viewType){
            0 -> {
                // The casts assume onCreateViewHolder built the holder in the same mode. A
                // mismatch throws ClassCastException.
                holder as PlaceViewHolder
                val item = getItem(position) as PlacesModel?
                if (item != null) {
                    holder.binding.apply {
                        title.text = item.name

                        val rootLayout = root
                        // Glide is tied to the row's context, so the load follows that context's
                        // lifecycle.
                        val requestManager = Glide.with(rootLayout.context)
                        val context = rootLayout.context
                        // Drawable resource looked up by its name
                        val resId = context.resources.getIdentifier(item.imageRes, "drawable", context.packageName)
                        // into replaces any earlier Glide request on the same image view, so a
                        // recycled row does not later show the previous item's picture.
                        requestManager.load(resId).into(image)

                        // A new handler is set on every bind, so a recycled row never keeps a
                        // click for the item it showed before.
                        rootLayout.setOnClickListener(ClickHandler(rootLayout, holder.owner, item, 0))
                    }
                }
            }
            1 -> {
                holder as AreaViewHolder
                val item = getItem(position) as AreaModel?
                if (item != null) {
                    holder.binding.apply {
                        title.text=item.title
                        // Parking areas show their area name and other areas their total area.
                        subtitle.text=if (item.isParking){
                            item.areaName
                        }else{
                            item.totalArea
                        }
                        // A timeStamp of -1 marks no date and leaves the text empty. Any other
                        // value is epoch milliseconds, shown as a short month name, two-digit day,
                        // four-digit year and 12-hour time with AM/PM in the device locale.
                        date.text=if (item.timeStamp!=-1L) SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault()).format(
                            Date(item.timeStamp.toLong())
                            ) else ""
                        // The first icon asks the listening history screen to delete the row.
                        firstImage.setOnClickListener { (callback as AreaActionListener?)?.onItemAction(holder.bindingAdapterPosition, item, "Delete") }
                    }
                }
            }

            2 -> {
                // Mode 2 dispatches on holder.itemViewType rather than calling getItemViewType again.
                when(holder.itemViewType){
                    // Type 1 covers every mode 2 item whose extras match neither special value.
                    1 -> {
                        holder as MoreItemHolder
                        val item=getItem(position) as MainItemsModel?
                        if (item != null) {
                            holder.binding.apply {
                                this.title.text=item.name
                                icon.setImageResource(item.icon)

                                // Set the background color from item.cardColor
                                val color = Color.parseColor(item.cardColor)
                                // cardColor must be a form Color.parseColor accepts, such as
                                // "#RRGGBB" or "#AARRGGBB", or it throws IllegalArgumentException.
                                // The same string colors both the inner layout and the card.
                                background.setBackgroundColor(color)
                                card.setCardBackgroundColor(Color.parseColor(item.cardColor))
                            }
                        }
                    }
                    2 -> {
                        holder as MoreLeftIconHolder
                        val item=getItem(position) as MainItemsModel?
                        if (item != null) {
                            holder.binding.apply {
                                this.title.text=item.name
                                // icon must be a drawable resource id, since it goes straight to
                                // setImageResource.
                                icon.setImageResource(item.icon)
                                // Set the background color from item.cardColor
                                val color = Color.parseColor(item.cardColor)
                                // Same coloring as the plain tile, so both tile kinds look alike
                                // apart from their layout.
                                background.setBackgroundColor(color)
                                card.setCardBackgroundColor(Color.parseColor(item.cardColor))
                            }
                        }
                    }
                    0->{
                        holder as NativeAdHolder
                        Log.d("cvv","adapter native called")
                        // Ad rows show no model fields. The item is read through the owning
                        // adapter at the holder's own position, and only when that position is not
                        // negative.
                        val currentPosition = holder.bindingAdapterPosition
                        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder
                        // is not bound to its adapter, and this check skips the listener in that
                        // case.
                        if (currentPosition >= 0) {
                            Log.d("cvv","adapter native called")
                            // onCreateViewHolder builds the holder with this adapter, so owner's
                            // callback and getItem are read through that reference.
                            val controller = holder.owner
                            val listener = controller.callback
                            // The listener gets -50 in place of a row position, the item and the
                            // ad binding's container view. The unchecked cast throws if callback
                            // holds anything other than an AreaActionListener.
                            if (listener != null) {
                                (listener as AreaActionListener).onItemAction(-50,controller.getItem(currentPosition) as MainItemsModel?,holder.binding.container)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any mode other than 0, 1 and 2 binds location history rows.
                holder as LocationHistoryViewHolder
                val item = getItem(position) as LocationHistoryItem?
                if (item != null) {
                    holder.binding.apply {
                        name.text=item.address
                        // Same -1 no-date rule and date pattern as area rows.
                        date.text=if (item.timeStamp!=-1L) SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault()).format(
                            Date(item.timeStamp)
                            ) else ""
                    }
                }
            }
        }
    }

    /**
     * Every hand-inflated layout uses attachToRoot false so that RecyclerView attaches the row
     * itself. missingId is updated before each lookup, so the thrown exception names the first
     * child that is absent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when(this.viewType){
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558500, parent, false)
                // If the image is found but the title is not, missingId has already moved to the
                // title's id when the exception is thrown.
                var missingId = 2131362413
                val image = ViewBindings.findChildViewById<View>(view, 2131362413) as ShapeableImageView?
                if (image != null) {
                    missingId = 2131362414
                    val title = ViewBindings.findChildViewById<View>(view, 2131362414) as TextView?
                    if (title != null) {
                        // The layout's top view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        return PlaceViewHolder(this,
                            ItemPlaceGridBinding(root, image, title))
                    }
                }
                // getResourceName turns the id into its "package:type/entry" name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Six children are required here, although binding sets only the title, subtitle
                // and date texts and the first image's click.
                val view = LayoutInflater.from(parent.context).inflate(2131558499, parent, false)
                var missingId = 2131361940
                val firstImage = ViewBindings.findChildViewById<View>(view, 2131361940) as ImageView?
                if (firstImage != null) {
                    missingId = 2131361944
                    val secondImage = ViewBindings.findChildViewById<View>(view, 2131361944) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131361952
                        val thirdImage = ViewBindings.findChildViewById<View>(view, 2131361952) as ImageView?
                        if (thirdImage != null) {
                            missingId = 2131362628
                            val titleText = ViewBindings.findChildViewById<View>(view, 2131362628) as TextView?
                            if (titleText != null) {
                                missingId = 2131362634
                                val dateText = ViewBindings.findChildViewById<View>(view, 2131362634) as TextView?
                                if (dateText != null) {
                                    missingId = 2131362678
                                    val subtitleText = ViewBindings.findChildViewById<View>(view, 2131362678) as TextView?
                                    if (subtitleText != null) {
                                        // The area layout's top view must be a CustomShadowView.
                                        val root = view as CustomShadowView
                                        return AreaViewHolder(this,
                                            AreaItemBinding(root, firstImage, secondImage, thirdImage, titleText, dateText, subtitleText))
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                // Here viewType is the row type from getItemViewType, not the list mode.
                when(viewType){
                    // The ad row is inflated through its binding's inflate with the parent, not by
                    // the manual id lookups the other rows use.
                    0 -> NativeAdHolder(this,
                        NativeAdLayoutBinding.inflate(LayoutInflater.from(parent.context),parent))
                    2 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131558503, parent, false)
                        var missingId = 2131361998
                        val background = ViewBindings.findChildViewById<View>(view, 2131361998) as ConstraintLayout?
                        if (background != null) {
                            // The top view is itself the MaterialCardView and is passed twice, as
                            // the binding root and as the card.
                            val card = view as MaterialCardView
                            missingId = 2131362107
                            val icon = ViewBindings.findChildViewById<View>(view, 2131362107) as ImageView?
                            if (icon != null) {
                                missingId = 2131362108
                                val title = ViewBindings.findChildViewById<View>(view, 2131362108) as TextView?
                                if (title != null) {
                                    return MoreLeftIconHolder(this,
                                        MainItemBinding(card, background, card, icon, title))
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    else -> {
                        // The same three lookups as the left-icon row, but on another layout and
                        // producing a MoreItemHolder.
                        val view = LayoutInflater.from(parent.context).inflate(2131558504, parent, false)
                        var missingId = 2131361998
                        val background = ViewBindings.findChildViewById<View>(view, 2131361998) as ConstraintLayout?
                        if (background != null) {
                            val card = view as MaterialCardView
                            missingId = 2131362107
                            val icon = ViewBindings.findChildViewById<View>(view, 2131362107) as ImageView?
                            if (icon != null) {
                                missingId = 2131362108
                                val title = ViewBindings.findChildViewById<View>(view, 2131362108) as TextView?
                                if (title != null) {
                                    return MoreItemHolder(
                                        this,
                                        MainItemBinding(card, background, card, icon, title)
                                    )
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                }

            }
            else -> {
                // History rows need five children kept in the binding plus one more checked at the
                // end.
                val view = LayoutInflater.from(parent.context).inflate(2131558505, parent, false)
                var missingId = 2131361940
                val firstImage = ViewBindings.findChildViewById<View>(view, 2131361940) as ImageView?
                if (firstImage != null) {
                    missingId = 2131361944
                    val secondImage = ViewBindings.findChildViewById<View>(view, 2131361944) as ImageView?
                    if (secondImage != null) {
                        missingId = 2131361952
                        val thirdImage = ViewBindings.findChildViewById<View>(view, 2131361952) as ImageView?
                        if (thirdImage != null) {
                            missingId = 2131362634
                            val dateText = ViewBindings.findChildViewById<View>(view, 2131362634) as TextView?
                            if (dateText != null) {
                                missingId = 2131362650
                                val nameText = ViewBindings.findChildViewById<View>(view, 2131362650) as TextView?
                                if (nameText != null) {
                                    missingId = 2131362702
                                    // Required by the layout, not kept in the binding
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362702) as TextView?) != null) {
                                        // The history layout's top view must be a
                                        // CustomShadowView, as in area rows.
                                        val root = view as CustomShadowView
                                        return LocationHistoryViewHolder(this,
                                            ItemLocationHistoryBinding(root, firstImage, secondImage, thirdImage, dateText, nameText))
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

        }
    }

    /**
     * submitList diffs the new list against the current one off the main thread, so the list
     * should not be changed after it is passed in.
     */
    fun submit(list: List<Any>) = submitList(list)

    /**
     * Behaves the same as submit. Only the name differs, and the list must still match the
     * adapter's mode.
     */
    fun submitHistoryList(list: List<Any>) = submitList(list)

    /**
     * A read-only view of callback, read again on each access.
     */
    val listener get() = callback

    /**
     * Exposes ListAdapter's protected getItem. A position outside the current list throws
     * IndexOutOfBoundsException.
     */
    fun itemAt(position: Int): Any? = getItem(position)
}
