/*
 * The defaultViewModelProviderFactory getter defers to viewModelProviderFactory. That hook's
 * default returns AppCompatActivity's own factory through super, so the default path does not
 * loop, and subclasses override the hook to supply another factory. The other two functions expose
 * the context listener and the back dispatcher under plain names.
 */
package app.appcompat

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * AppCompat activity whose view-model factory comes from viewModelProviderFactory().
 */
abstract class ActivityContext : AppCompatActivity() {

    fun addContextListener(listener: OnContextAvailableListener) = addOnContextAvailableListener(listener)

    fun backDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

    open fun viewModelProviderFactory(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelProviderFactory()
}
