package app.di.provider

/**
 * A provider of one instance of the graph, built on each get().
 */
interface InstanceProvider : javax.inject.Provider<Any>
