package app.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import b1.M_2
import b1.l0
import callbacks.DispatchCallback
import app.dispatch2.DispatchFunction
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.soltezo.finder.planner.gss.R
import listeners.ClickDispatcher
import app.support.SwitchableHolder
import app.dispatch.AreaSaveDialogBinding

/**
 * Shows each image, followed by one trailing item of the AD_VIEW type.
 */
class ImageListAdapter(
    val images: ArrayList<Uri>,
    val imageClickListener: DispatchCallback?,
    val adClickListener: DispatchFunction?
) : M_2() {

    val IMAGE_VIEW_TYPE = 1
    val AD_VIEW = 2

    /**
     * Three images give four items. A single image gives one item and no trailing slot. An empty
     * list still yields one item, of the trailing type.
     */
    override fun a(): Int {
        // One extra item follows the images unless there is exactly one image
        return if (images.size == 1) {
            images.size
        } else {
            images.size + 1
        }
    }

    override fun e(holder: l0, position: Int) {
        if (holder is ImageViewHolder) {
            Glide.with(holder.a.context)
                .load(images[position])
                .into(holder.imageView)
            val imageClickListener =
                ImageClickListener(this, position)
            holder.cardView.setOnClickListener(imageClickListener)
        } else if (holder is AdViewHolder) {
            val adView = holder.adView
            adView.setOnClickListener(
                ClickDispatcher(
                    adView,
                    6,
                    this
                )
            )
        }
    }

    /**
     * Any position past the images maps to AD_VIEW, so the trailing slot never indexes into
     * images.
     */
    override fun c(position: Int): Int {
        return if (position < images.size) {
            IMAGE_VIEW_TYPE
        } else {
            AD_VIEW
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): l0 {
        if (viewType == IMAGE_VIEW_TYPE) {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.home_report_item, parent, false)
            // Each required child is checked in turn, and missingId tracks the current one so the
            // exception names the first absent view.
            var missingId = 2131361940
            val removeIcon = k2.a_2.L(view, 2131361940) as ImageView?
            if (removeIcon != null) {
                missingId = 2131362017
                if (k2.a_2.L(view, 2131362017) as ConstraintLayout? != null) {
                    missingId = 2131362177
                    val image = k2.a_2.L(view, 2131362177) as ShapeableImageView?
                    if (image != null) {
                        val binding = AreaSaveDialogBinding(view as ConstraintLayout, removeIcon, image, 21)
                        return ImageViewHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View =
            layoutInflater.inflate(
                R.layout.item_ad_unified,
                parent, false
            )
        // The trailing layout needs this child as well, or holder creation throws
        // NullPointerException.
        val image = k2.a_2.L(view, 2131362177) as ImageView?
        if (image == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362177)))
        }
        val holder = SwitchableHolder(14, view as ConstraintLayout, image)
        return AdViewHolder(holder)
    }
}
