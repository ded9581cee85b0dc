/*
 * Declares no members, so it adds no traffic injection method.
 */
package app.traffic.coroutines;

public interface TrafficActivityInjector {
}
