package onboarding

import binding.GroupItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import recycler.RecyclerAdapter
import recycler.RecyclerItemHolder
import com.airbnb.lottie.LottieAnimationView
import analytics.AnalyticsLogger

/**
 * Holders come only from onCreateViewHolder below, so the cast in onBindViewHolder always sees an
 * OnboardingViewHolder.
 */
class OnboardingAdapter : RecyclerAdapter() {

    /**
     * Must be assigned before the list is first laid out; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<OnboardingPage>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val item = items[position]
        val binding = (holder as OnboardingViewHolder).binding
        binding.animation.setAnimation(item.animation)

        binding.title.text = ((item).title)
        binding.description.text = (item.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558577, parent, false)
        // Tracks the id of the view being looked up, for the error message.
        var missingId = 2131362055
        // Views are looked up in the order description, animation, title; the first one not found
        // stops the chain.
        val description = AnalyticsLogger.findChildViewById(view, 2131362055) as TextView?
        if (description != null) {
            missingId = 2131362176
            val animation = AnalyticsLogger.findChildViewById(view, 2131362176) as LottieAnimationView?
            if (animation != null) {
                missingId = 2131362602
                val title = AnalyticsLogger.findChildViewById(view, 2131362602) as TextView?
                if (title != null) {
                    return OnboardingViewHolder(
                        GroupItemBinding(view as ConstraintLayout, description, animation, title)
                    )
                }
            }
        }
        // Turns the first missing id into its resource name so the exception names the absent
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
