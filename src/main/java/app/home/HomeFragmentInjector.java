/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.home;

public interface HomeFragmentInjector {
}
