/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.details;

public interface DetailsFragmentInjector {
}
