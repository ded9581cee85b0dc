/*
 * Inflates native_ad_row without attaching it to its parent and keeps the root plus its container
 * child. The private constructor leaves inflate as the only way to build one.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.soltezo.finder.planner.gss.R

/**
 * A list row that holds a native ad: the container is filled when the row is bound.
 */
class NativeAdLayoutBinding private constructor(@JvmField val root: LinearLayout, @JvmField val container: LinearLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NativeAdLayoutBinding {
            val root = inflater.inflate(R.layout.native_ad_row, parent, false) as LinearLayout
            // The !! throws if the layout has no container view.
            return NativeAdLayoutBinding(root, root.findViewById<LinearLayout>(R.id.container)!!)
        }
    }
}
