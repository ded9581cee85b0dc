package app.dialog

import app.base.ServiceRegistry
import app.di.provider.KeySet

/**
 * What an activity's view-model factory needs: the names of the graph's view models and the
 * view-model component that builds them.
 */
class ViewModelFactoryDependencies(val keys: KeySet, val builder: ServiceRegistry)
