/*
 * Click handler whose action is chosen by the type given at construction. Type 0 starts speech
 * recognition from a WeatherActivity, and any other value opens PremiumActivity from a
 * VoiceNavigationStartActivity. In both cases the constructor's view, not the clicked one, is
 * disabled first. It is re-enabled later by a coroutine on its view tree's lifecycle scope, which
 * blocks repeat taps meanwhile.
 */
package app.weather

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.support.SwitchableHolder
import app.parking.ReenableViewAfterDelay
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherClickListener(val view: View, val activity: BaseActivity, val type: Int): View.OnClickListener {

    override fun onClick(v2: View?) {
        when (type) {
            0 -> {
                (view as ImageView).isEnabled = false
                (activity as WeatherActivity).let {
                    SwitchableHolder.startSpeechRecognition(it.commonClass, it)
                }
                // If no lifecycle owner is found for the view, no coroutine starts and the view
                // stays disabled.
                view.findViewTreeLifecycleOwner()?.let {
                    it.lifecycleScope.launch(Dispatchers.Main) {
                        ButtonReenabler(view).reenable()
                    }
                }
            }
            else -> {
                view.isEnabled = false

                // For other types the activity must be a VoiceNavigationStartActivity.
                val context = (activity as VoiceNavigationStartActivity).activityContext
                activity.startActivity(
                    Intent(context, PremiumActivity::class.java)
                )

                view.findViewTreeLifecycleOwner()?.let {
                    it.lifecycleScope.launch(Dispatchers.Main) {
                        ReenableViewAfterDelay(view).run()
                    }
                }

            }
        }
    }
}
