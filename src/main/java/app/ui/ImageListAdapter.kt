/*
 * Shows image strings loaded with Glide, followed by one trailing ad row unless the list holds
 * exactly one image. The row kind comes from comparing the position to the list size, and each
 * kind inflates its own layout and checks that its required children exist. Taps on image rows
 * pass the bound position to the caller's callback through ImageClickListener. The images list
 * belongs to the caller, so add only redraws while removeAt also removes from it.
 */
package app.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.ImageClickCallback
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.soltezo.finder.planner.gss.R
import app.binding.DebouncedClickDispatcher
import app.support.SwitchableHolder
import app.dispatch.AreaSaveDialogBinding

class ImageListAdapter(
    val images: ArrayList<String>,
    val adClickListener: () -> Unit,
    val imageClickListener: ImageClickCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val IMAGE_VIEW_TYPE = 1
    val AD_VIEW = 2

    /**
     * With 3 images this returns 4, where rows 0 to 2 are images and row 3 is the ad. With 1 image
     * it returns 1 and there is no ad row. With no images it returns 1, so the ad row is shown
     * alone.
     */
    override fun getItemCount(): Int {
        // One extra item follows the images unless there is exactly one image
        return if (images.size == 1) {
            images.size
        } else {
            images.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            Glide.with(holder.itemView.context)
                .load(images[position])
                .into(holder.imageView)
            // The position is fixed when the row is bound. removeAt redraws every row, so
            // rebinding hands the listeners the shifted positions.
            val imageClickListener =
                ImageClickListener(this, position)
            holder.cardView.setOnClickListener(imageClickListener)
        } else if (holder is AdViewHolder) {
            val adView = holder.adView
            adView.setOnClickListener(
                DebouncedClickDispatcher(
                    adView,
                    6,
                    this
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position at or past the image count gets the ad type. Because getItemCount adds at
        // most one row beyond the images, there is never more than one ad row.
        return if (position < images.size) {
            IMAGE_VIEW_TYPE
        } else {
            AD_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == IMAGE_VIEW_TYPE) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.home_report_item, parent, false)
            // missingId is set before each lookup, so the exception below names the first required
            // child that was not found.
            var missingId = 2131361940
            val removeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361940)
            if (removeIcon != null) {
                missingId = 2131362017
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362017) != null) {
                    missingId = 2131362177
                    val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362177)
                    if (image != null) {
                        // The inflated root must itself be a ConstraintLayout, or this cast
                        // throws.
                        val binding = ReportItemBinding(view as ConstraintLayout, removeIcon, image)
                        return ImageViewHolder(binding)
                    }
                }
            }
            // Reached when any of the three required children is absent.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        // Any view type other than the image type inflates the ad layout.
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View =
            layoutInflater.inflate(
                R.layout.item_ad_unified,
                parent, false
            )
        // This child is only checked for presence, since the holder keeps just the root.
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362177)
        if (image == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362177)))
        }
        val holder = view as ConstraintLayout
        return AdViewHolder(holder)
    }

    /**
     * The list is the screen's own, which already holds the new image; this only redraws it.
     */
    fun add(image: String) {
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // The item is removed from the caller's own list too. A position at or past the size, such
        // as the ad row's, throws IndexOutOfBoundsException.
        images.removeAt(position)
        notifyDataSetChanged()
    }
}

/**
 * Hands the tapped row's position to the adapter's image listener.
 */
class ImageClickListener(private val adapter: ImageListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // When no callback was given, taps on image rows do nothing.
        adapter.imageClickListener?.invoke(position)
    }
}
