/*
 * Bundles a store, factory and creation extras so callers can fetch a view model by class.
 * ViewModelProvider returns the instance already in the store for that class and asks the factory
 * only when none exists.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Finds or creates a view model of the given class in the store.
 */
class ViewModelLookup(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> get(modelClass: KClass<T>): T = ViewModelProvider.create(store, factory, extras)[modelClass]
}
