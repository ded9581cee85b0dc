/*
 * Shows the view when the flag is true and otherwise sets GONE, so the view takes no layout space.
 */
package extensions

import android.view.View

fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
