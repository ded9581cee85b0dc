/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.history;

public interface HistoryActivityInjector {
}
