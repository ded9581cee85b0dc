package events

/**
 * Base of the route history events that RouteHistoryViewModel.dispatch handles.
 */
abstract class HistoryEvent
