package app.ui

import android.view.View

/**
 * Hands the tapped row's position to the adapter's image listener.
 */
class ImageClickListener(private val adapter: ImageListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.imageClickListener?.invoke(position)
    }
}
