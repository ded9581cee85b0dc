package onboarding

import androidx.recyclerview.widget.RecyclerView

class OnboardingViewHolder(val binding: OnboardingPageBinding) : RecyclerView.ViewHolder(binding.root)
