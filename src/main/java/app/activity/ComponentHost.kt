/*
 * Reaches the root component by casting the application to ComponentProvider and the result to
 * AppComponent, calling generateComponent on every read.
 */
package app.activity

import android.app.Application
import app.base.AppComponent
import app.di.component.ComponentProvider

/**
 * The application side of an activity's retained scope: it hands out the root component.
 */
class ComponentHost(private val application: Application) {
    val appComponent: AppComponent
        get() = (application as ComponentProvider).generateComponent() as AppComponent
}
