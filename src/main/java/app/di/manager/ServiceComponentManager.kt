/*
 * Creates a service's component lazily on the first request and returns that same
 * EmptyServiceMarker on every later call.
 */
package app.di.manager

import android.app.Service
import app.base.EmptyServiceMarker

/**
 * Builds a service's component once. The services here take no injected fields, so the component
 * is the empty service injector.
 */
class ServiceComponentManager(val service: Service) {

    /**
     * Null until generatedComponent first runs, and never reset after that.
     */
    private var component: Any? = null

    fun generatedComponent(): Any {
        if (component == null) {
            component = EmptyServiceMarker()
        }
        return component!!
    }
}
