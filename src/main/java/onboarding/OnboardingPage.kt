package onboarding

/**
 * One onboarding page: a Lottie raw resource, its title and its description.
 */
data class OnboardingPage(val animation: Int, val title: String, val description: String)
