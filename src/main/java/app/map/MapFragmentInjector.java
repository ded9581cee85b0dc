/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.map;

public interface MapFragmentInjector {
}
