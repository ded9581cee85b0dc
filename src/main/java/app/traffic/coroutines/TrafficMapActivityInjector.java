/*
 * An empty interface with no injection method for the traffic map.
 */
package app.traffic.coroutines;

public interface TrafficMapActivityInjector {
}
