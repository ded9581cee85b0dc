/*
 * Exposes the row's image and card through getters that read the binding on every access.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * One picked image row: the whole row takes the tap, the image shows the picture.
 */
class ImageViewHolder(val binding: ReportItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val imageView get() = binding.image
    val cardView get() = binding.root
}
