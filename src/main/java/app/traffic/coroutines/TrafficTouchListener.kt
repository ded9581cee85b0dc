package app.traffic.coroutines

/**
 * The map navigator's where-to field clears through the same touch listener as the route finder's
 * fields.
 */
typealias TrafficTouchListener = input.InputTouchListener
