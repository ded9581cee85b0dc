/*
 * Declares no members, so it adds no onboarding injection method.
 */
package app.onboarding;

public interface OnboardingActivityInjector {
}
