package app.mainitem

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

/**
 * The views of a feature tile row; the root is the card itself.
 */
class MainItemBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val background: ConstraintLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView
)
