/*
 * Language picker list driven by an AsyncListDiffer. submit hands a new list to the differ, which
 * computes the diff off the main thread and updates the rows, and binding reads the differ's
 * current list. A row's check follows the shared ThemeAttrs.selectedLanguage, not per-row state.
 * getLanguages supplies the fixed list, and filterListWithQuery narrows it before submitting.
 */
package app.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.delegate.PurchaseManager
import app.home.adapter.ItemDiffCallback
import app.norrito.DialogClickListener
import app.support.SwitchableHolder
import app.theme.ThemeAttrs
import com.soltezo.finder.planner.gss.R

/**
 * Language rows as (name, code) pairs; a tap goes to DialogClickListener kind 2, which marks the
 * row's code as ThemeAttrs.selectedLanguage and saves it through prefsOwner.
 */
class LanguageAdapter(
    val context: Context?,
    val commonClass: SwitchableHolder
) : RecyclerView.Adapter<LanguageViewHolder>() {

    /**
     * ItemDiffCallback(3) decides which rows count as the same item and the same content between
     * an old and a new list.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback(3))
    var listener: Any? = null
    var prefsOwner: PurchaseManager? = null
    val changeObservers: LanguageAdapter get() = this

    fun submit(list: List<Pair<String, String>>) = differ.submitList(list)

    fun submitList(list: List<Pair<String, String>>) = submit(list)

    @Suppress("UNCHECKED_CAST")
    val currentList: List<Pair<String, String>> get() = differ.currentList as List<Pair<String, String>>

    fun itemAt(position: Int): Any = differ.currentList[position]

    fun notifyChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Each item is a Pair of strings: first is the shown name, second the code compared with
        // the selection.
        val item = itemAt(position) as Pair<*, *>
        holder.name.text = item.first as String
        // With selectedLanguage "fr", only the Français row is checked; a selection matching no
        // code leaves every row unchecked.
        holder.check.isChecked = item.second == ThemeAttrs.selectedLanguage
        // A new listener is set on every bind, so it always refers to the holder that now shows
        // this row.
        holder.itemView.setOnClickListener(DialogClickListener(2, this, holder))
    }
}

/**
 * The languages the app can switch to, as (name, code); the codes are what
 * BaseActivity.attachBaseContext turns into a locale.
 */
fun SwitchableHolder.getLanguages(): List<Pair<String, String>> = listOf(
    "English" to "en",
    "العربية" to "ar",
    "中文 (简体)" to "zh_rCN",
    "中文 (繁體)" to "zh_rTW",
    "Deutsch" to "de",
    "Español" to "es",
    "Français" to "fr",
    "हिन्दी" to "hi",
    "Indonesia" to "in",
    "Italiano" to "it",
    "日本語" to "ja",
    "한국어" to "ko",
    "Português" to "pt",
    "Русский" to "ru",
    "Türkçe" to "tr",
    "اردو" to "ur"
)

/**
 * Shows the languages whose name contains the query; an empty query shows them all.
 */
fun SwitchableHolder.filterListWithQuery(adapter: LanguageAdapter, context: Context, query: String) {
    // The query is trimmed and matched without case against names only, never codes. For example,
    // "es" keeps Español and Indonesia, and an empty or blank query keeps all sixteen rows because
    // every string contains the empty string.
    adapter.submit(getLanguages().filter { it.first.contains(query.trim(), ignoreCase = true) })
}
