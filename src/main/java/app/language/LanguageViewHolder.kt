/*
 * Looks up a language row's name text and radio button once, when the holder is created;
 * requireNotNull throws IllegalArgumentException if the layout lacks either id.
 */
package app.language

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltezo.finder.planner.gss.R

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val name: TextView = requireNotNull(view.findViewById(R.id.languageName))
    val check: RadioButton = requireNotNull(view.findViewById(R.id.languageCheck))

    /**
     * Returns RecyclerView.NO_POSITION (-1) while the holder is not bound to an adapter position.
     */
    fun currentPosition(): Int = bindingAdapterPosition
}
