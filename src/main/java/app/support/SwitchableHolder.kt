/*
 * Keeps the weather server settings in state flows, handles speech input through an
 * activity-result launcher and reports app bar collapse. registerSpeechLauncher stores the
 * launcher and startSpeechRecognition fires it, so speech started before registering does nothing.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.soltezo.finder.planner.gss.R
import app.language.getLanguages
import com.soltezo.finder.planner.gss.ui.base.AppClass
import kotlinx.coroutines.flow.MutableStateFlow

typealias CommonClass = SwitchableHolder

/**
 * Holds the app context and the weather server settings: its base URL and its key (payload). It
 * also hands speech input to the screen that registered for it.
 */
class SwitchableHolder(val target: Any) {
    /**
     * Both flows cast target to Context at construction, so any other target throws
     * ClassCastException at once.
     */
    val baseUrl = MutableStateFlow((target as Context).getString(R.string.weather_base_url))
    val payload = MutableStateFlow((target as Context).getString(R.string.weather_api_key))

    private var speechLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Must run before the activity is started; the first recognised text goes to onText.
     */
    fun registerSpeechLauncher(activity: ComponentActivity, onText: (String) -> Unit) {
        // Only the first candidate in EXTRA_RESULTS reaches onText; a result with no data or an
        // empty list calls nothing.
        speechLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let(onText)
        }
    }

    companion object {
        /**
         * The app's current language as (shown name, flag picture); English when none was chosen.
         */
        @JvmStatic
        fun selectDefaultLanguage(holder: SwitchableHolder): Pair<String, Int> {
            val languages = holder.getLanguages()
            // Looks for the entry whose code equals AppClass.language and falls back to the first
            // entry; an empty language list throws NoSuchElementException.
            val name = (languages.firstOrNull { it.second == AppClass.language } ?: languages.first()).first
            return name to R.drawable.ic_language_flag
        }

        @JvmStatic
        fun startSpeechRecognition(holder: SwitchableHolder, activity: Activity) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // A null launcher, when none was registered, makes this a no-op.
            holder.speechLauncher?.launch(intent)
        }
    }

    /**
     * Reports whether the screen's app bar is collapsed: false at once, then on every change of
     * its offset. A screen without an app bar stays expanded.
     */
    fun setupCollapsibleToolbar(activity: Activity, onChange: (Boolean) -> Unit) {
        // Sent before the lookup, so the early returns below still leave the caller with a value.
        onChange(false)
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content) ?: return
        val appBar = findAppBar(content) ?: return
        // offset runs from 0 down to minus totalScrollRange; with a range of 200, offset -200
        // reports true and -150 reports false.
        appBar.addOnOffsetChangedListener { bar, offset -> onChange(-offset >= bar.totalScrollRange) }
    }

    /**
     * Depth-first in child order, returning the first AppBarLayout found, however deeply nested.
     */
    private fun findAppBar(group: android.view.ViewGroup): com.google.android.material.appbar.AppBarLayout? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is com.google.android.material.appbar.AppBarLayout) return child
            if (child is android.view.ViewGroup) findAppBar(child)?.let { return it }
        }
        return null
    }
}
