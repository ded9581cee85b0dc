/*
 * Fetches a StoreViewModel through ContentListBinding with StoreViewModel.FACTORY when
 * constructed. It prints as LoaderManager{ownHash in OwnerName{ownerHash}} for debugging.
 */
package viewmodel

import androidx.lifecycle.j0_2
import androidx.lifecycle.y_2
import binding.ContentListBinding

class LoaderManagerImpl(val owner: y_2, viewModelStoreOwner: j0_2) : OnPlaceClickListener() {

     init {
        val viewModel = ContentListBinding(
            viewModelStoreOwner,
            StoreViewModel.FACTORY
        ).get(StoreViewModel::class)
     }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        val owner=owner
        var cls = owner.javaClass.getSimpleName()
        // Anonymous classes have an empty simple name, so the full name is used with its package
        // stripped: "app.ui.Outer$1" becomes "Outer$1".
        if (cls.length <= 0) {
            cls = owner::class.java.getName()
            val i = cls.lastIndexOf('.')
            if (i > 0) {
                cls = cls.substring(i + 1)
            }
        }
        sb.append(cls)
        sb.append('{')
        sb.append(Integer.toHexString(System.identityHashCode(owner)))
        sb.append("}}")
        return sb.toString()
    }
}
