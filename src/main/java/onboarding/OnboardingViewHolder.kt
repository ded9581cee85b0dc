/*
 * Keeps the page binding on the holder, with the binding's root as the row view.
 */
package onboarding

import recycler.RecyclerItemHolder

class OnboardingViewHolder(val binding: OnboardingPageBinding) : RecyclerItemHolder(binding.root)
