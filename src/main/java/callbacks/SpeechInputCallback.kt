/*
 * Writes recognised speech into one of the route finder's two fields, leaving the cursor after the
 * text.
 */
package callbacks

import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import databinding.ActivityRouteFinderBinding

/**
 * Takes the recognised speech on the route finder: the text goes to the source field when the
 * source mic was tapped (speechToSource true), otherwise to the destination field.
 */
class SpeechInputCallback(
    private val kind: Int,
    private val activity: RouteFinderActivity,
    private val binding: ActivityRouteFinderBinding
) : (String) -> Unit {
    override fun invoke(text: String) {
        // speechToSource is read when the text arrives, not when the callback was built.
        val input = if (activity.speechToSource) binding.sourceInput else binding.destinationInput
        input.setText(text)
        // For example, for "Paris" the cursor goes to 5, after the last letter.
        input.setSelection(input.length())
    }
}
