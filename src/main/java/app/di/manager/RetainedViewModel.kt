/*
 * Keeps one ProviderContainer and a fresh ExtrasHolder together for as long as the owning
 * ViewModelStore keeps this view model.
 */
package app.di.manager

import androidx.lifecycle.ViewModel
import app.base.ProviderContainer
import app.state.ExtrasHolder

/**
 * Lives in the activity's ViewModelStore, so the retained component survives recreation.
 */
class RetainedViewModel(val component: ProviderContainer) : ViewModel() {
    val holder = ExtrasHolder()
}
