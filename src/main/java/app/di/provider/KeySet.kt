package app.di.provider

/** Names of the view model classes the graph builds. */
typealias KeySet = Map<String, Boolean>
