package onboardingads

/**
 * Onboarding page 2 shows its native ad the same way page 1 does.
 */
typealias NativeAdPageTwoLoader = NativeAdPageOneLoader
