/*
 * Creates database open helpers bound to the context this factory was built with. create checks
 * that a name was given, repackages the name and callback with the factory's own context into a
 * new configuration, and builds a FrameworkOpenHelper from it. createHelper ignores its argument
 * and returns a ContextLoader for that context.
 */
package app.loader

import android.content.Context
import callback.HelperCallback
import configuration.HelperConfiguration
import framework.FrameworkOpenHelper
import sqlite.HelperFactory
import sqlite.OpenHelper

class OpenHelperFactory(val context: Context) : LoaderFactory, HelperFactory {
    override fun create(config: HelperConfiguration): OpenHelper {
        val callback = config.callback as HelperCallback
        val name = config.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        val configuration = HelperConfiguration(
            context,
            name,
            callback,
            true,
        )
        return FrameworkOpenHelper(
            configuration.context as Context,
            configuration.name as String,
            configuration.callback as HelperCallback,
            configuration.useNoBackup
        )
    }

    override fun createHelper(factory: MultiLoaderFactory): Loader {
        return ContextLoader(context, 0)
    }
}
