/*
 * An empty interface: it declares no parking injection method.
 */
package app.parking;

public interface ParkingActivityInjector {
}
