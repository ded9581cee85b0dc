/*
 * Declares no members, so it adds no search injection method.
 */
package app.search;

public interface SearchActivityInjector {
}
