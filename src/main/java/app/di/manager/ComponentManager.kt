/*
 * Lazily builds and caches an activity's component, pairing the application component with one
 * kept in a retained ViewModel.
 */
package app.di.manager

import androidx.activity.ComponentActivity
import app.activity.ComponentHost
import app.base.ComponentHolder
import app.di.viewmodel.RetainedFactory
import app.lifecycle.ViewModelLookup

/**
 * Builds an activity's component. The activity's manager delegates to a retained manager, whose
 * delegate is the application's ComponentHost and whose owner keeps the retained component.
 */
class ComponentManager private constructor(val owner: ComponentActivity, val delegate: Any) {

    /**
     * Nests a second manager for the same activity, with a ComponentHost over the application as
     * its delegate; generateComponent relies on exactly this shape.
     */
    constructor(activity: ComponentActivity) :
        this(activity, ComponentManager(activity, ComponentHost(activity.application)))

    private var component: Any? = null

    fun generateComponent(): Any {
        // Built once per manager; later calls return the cached holder.
        if (component == null) {
            val retainedManager = delegate as ComponentManager
            val host = retainedManager.delegate as ComponentHost
            val owner = retainedManager.owner
            // Taking RetainedViewModel from the activity's ViewModelStore lets configuration
            // changes reuse the same retained component.
            val retained = ViewModelLookup(
                owner.viewModelStore,
                RetainedFactory(host, 1),
                owner.defaultViewModelCreationExtras
            ).get(RetainedViewModel::class)
            component = ComponentHolder(host.appComponent, retained.component)
        }
        return component!!
    }
}
