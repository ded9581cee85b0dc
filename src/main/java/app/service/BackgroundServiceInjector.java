/*
 * An empty interface with no injection method for the background service.
 */
package app.service;

public interface BackgroundServiceInjector {
}
