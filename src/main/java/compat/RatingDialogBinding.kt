/*
 * Binds the rating dialog layout by hand. inflate inflates dialog_rating without a parent and
 * passes the result to bind, which casts the root and looks up the image, rating bar, button and
 * text view by id. The constructor is private, so these two functions are the only way to get a
 * binding.
 */
package compat

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.soltezo.finder.planner.gss.R

class RatingDialogBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val ratingImage: ImageView,
    @JvmField val ratingBar: RatingBar,
    @JvmField val button: AppCompatButton,
    @JvmField val textView: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RatingDialogBinding = bind(inflater.inflate(R.layout.dialog_rating, null, false))

        /**
         * Each !! throws at once if its id is not in the layout, and the cast throws if the root
         * is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): RatingDialogBinding = RatingDialogBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.rating_image)!!,
            view.findViewById<RatingBar>(R.id.rating_bar)!!,
            view.findViewById<AppCompatButton>(R.id.button)!!,
            view.findViewById<AppCompatTextView>(R.id.text_view)!!
        )
    }
}
