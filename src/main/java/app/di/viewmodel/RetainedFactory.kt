/*
 * Answers every request with a new RetainedViewModel wrapping a ProviderContainer around the
 * host's app component, whatever class is asked for.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.ComponentHost
import app.base.ProviderContainer
import app.di.manager.RetainedViewModel

/**
 * Builds the RetainedViewModel that holds an activity's retained component.
 */
class RetainedFactory(private val host: ComponentHost, private val kind: Int) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so callers must request RetainedViewModel; neither kind nor extras is
     * read here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        RetainedViewModel(ProviderContainer(host.appComponent)) as T
}
