/*
 * Declares no members, so it adds no premium injection method.
 */
package app.premium;

public interface PremiumActivityInjector {
}
