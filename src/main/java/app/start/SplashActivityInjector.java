/*
 * An empty interface: it declares no splash injection method.
 */
package app.start;

public interface SplashActivityInjector {
}
