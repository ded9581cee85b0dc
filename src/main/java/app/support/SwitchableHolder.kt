package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.soltezo.finder.planner.gss.R
import kotlinx.coroutines.flow.MutableStateFlow

typealias CommonClass = SwitchableHolder

/**
 * Holds the app context and the weather server settings: its base URL and its key (payload). It
 * also hands speech input to the screen that registered for it.
 */
class SwitchableHolder(val target: Any) {
    val baseUrl = MutableStateFlow((target as Context).getString(R.string.weather_base_url))
    val payload = MutableStateFlow((target as Context).getString(R.string.weather_api_key))

    private var speechLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Must run before the activity is started; the first recognised text goes to onText.
     */
    fun registerSpeechLauncher(activity: ComponentActivity, onText: (String) -> Unit) {
        speechLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let(onText)
        }
    }

    companion object {
        @JvmStatic
        fun startSpeechRecognition(holder: SwitchableHolder, activity: Activity) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            holder.speechLauncher?.launch(intent)
        }
    }

    /**
     * Tells onCollapse whether the keyboard shows, so a screen can fold its upper part away while
     * the user types.
     */
    fun setupCollapsibleToolbar(activity: Activity, onCollapse: (Boolean) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            onCollapse(insets.isVisible(WindowInsetsCompat.Type.ime()))
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
