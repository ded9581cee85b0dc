/*
 * Three internal extension functions, each returning one ComponentActivity property unchanged
 * under a getter-style function name.
 */
package app.location.history

import androidx.activity.ComponentActivity

/**
 * The activity's view-model factory, store and creation extras under the getter names the
 * history accessor calls.
 */
internal fun ComponentActivity.getDefaultViewModelProviderFactory() = defaultViewModelProviderFactory

internal fun ComponentActivity.getViewModelStore() = viewModelStore

internal fun ComponentActivity.getDefaultViewModelCreationExtras() = defaultViewModelCreationExtras
