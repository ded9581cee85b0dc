/*
 * Declares no members, so it adds no share injection method.
 */
package app.share;

public interface ShareActivityInjector {
}
