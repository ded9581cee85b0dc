/*
 * Resolves view-model requests by class name. A class marked true in keys that also has a provider
 * in the registry's view-model map is built by calling that provider's get; every other class
 * falls through to the delegate factory with the same extras.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.ServiceRegistry
import app.di.provider.KeySet

/**
 * Builds the view models named in keys from the graph; any other class goes to the default
 * factory.
 */
class ViewModelFactory(
    private val keys: KeySet,
    private val delegate: ViewModelProvider.Factory,
    private val builder: ServiceRegistry
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val provider = builder.viewModelMap()[modelClass.name]
        // Both checks must pass: a name marked true but missing from the map, or mapped but not
        // marked true, still goes to the delegate.
        if (keys[modelClass.name] == true && provider != null) {
            return provider.get() as T
        }
        return delegate.create(modelClass, extras)
    }

    /**
     * CALLBACK_KEY is a shared CreationExtras key that create never reads.
     */
    companion object {
        @JvmField
        val CALLBACK_KEY = object : CreationExtras.Key<Any> {}
    }
}
