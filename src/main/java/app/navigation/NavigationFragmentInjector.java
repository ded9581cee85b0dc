/*
 * Declares no members, so implementing it adds no injection method.
 */
package app.navigation;

public interface NavigationFragmentInjector {
}
