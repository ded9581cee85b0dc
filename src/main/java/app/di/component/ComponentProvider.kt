/*
 * Contract for an object that builds and returns a component, typed Any.
 */
package app.di.component

/**
 * Owner of a component of the graph: the application holds the root, each activity its own.
 */
interface ComponentProvider {
    fun generateComponent(): Any
}
