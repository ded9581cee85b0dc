/*
 * Shows onboarding pages in a RecyclerView, one inflated page layout per item. Each page gets its
 * title, description and Lottie animation.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import recycler.RecyclerItemHolder
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.soltezo.finder.planner.gss.R

class OnboardingAdapter : RecyclerView.Adapter<RecyclerItemHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for the item count; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<OnboardingPage>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever returns OnboardingViewHolder.
        val binding = (holder as OnboardingViewHolder).binding
        binding.animation.setAnimation(item.animation)

        binding.title.text = item.title
        binding.description.text = item.description
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false)
        // Tracks the id of the view being looked up, for the error message.
        var missingId = R.id.tvOnboardingDescription
        // The views are looked up in the order description, animation, title, and the first one
        // missing stops the search. For example, if the description is found but the animation is
        // not, missingId is lottieOnboarding.
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.tvOnboardingDescription)
        if (description != null) {
            missingId = R.id.lottieOnboarding
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieOnboarding)
            if (animation != null) {
                missingId = R.id.tvOnboardingTitle
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvOnboardingTitle)
                if (title != null) {
                    return OnboardingViewHolder(
                        OnboardingPageBinding(view as ConstraintLayout, description, animation, title)
                    )
                }
            }
        }
        // The id is turned into its resource name so the exception names the view that was
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
