/*
 * Starts two independent coroutines in the caller's scope that follow the premium view model. Text
 * state values go to SetTextCoroutine with the binding, and premium state values go to
 * PremiumToggleCoroutine with the activity.
 */
package app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.databinding.ActivityPremiumBinding

class LaunchPremiumCollectorsTask(
    private val activity: PremiumActivity,
    private val billingState: ActivityPremiumBinding
) {
    fun run(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel.textState.flowWithLifecycle(
                lifecycle = activity.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collectLatest { SetTextCoroutine(billingState, null).invoke(it, null) }
        }
        scope.launch {
            activity.viewModel.premiumState.flowWithLifecycle(
                lifecycle = activity.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collectLatest { PremiumToggleCoroutine(activity, null).invoke(it, null) }
        }
    }
}
