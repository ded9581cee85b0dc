/*
 * Filters the activity's places by name as the search text changes. Action 0 filters at once in
 * afterTextChanged, using a lowercased substring match. Any other action debounces: it cancels the
 * activity's stored coroutineJob and launches a new one in the lifecycle scope, which waits 300 ms
 * and then filters with ignoreCase. The before/on-change callbacks only route to empty hooks.
 */
package app.places

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(
  private val activity: StreetViewActivity,
  private val action: Int
) :
  TextWatcher {
  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    when (action) {
      0 -> {
        onTextDeleted()
      }

      else -> {
        onTextReplaced()
      }

    }
  }

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    when (action) {
      0 -> {
        onTextDeleted()
      }
      else -> {
        onTextEdited()
      }
    }
  }

  override fun afterTextChanged(p0: Editable?) {
    when (action) {
      0 -> {
        activity.placesAdapter.submitList(activity.places.filter { it.name.lowercase().contains(p0.toString().lowercase()) })
      }

      else -> {
        // Debounce: restart the delayed filter on every change
        activity.coroutineJob.cancel()
        // The job is stored so the next change can cancel it. Only the last edit in a 300 ms gap
        // submits a list: three letters typed 100 ms apart filter once.
        activity.coroutineJob = activity.lifecycleScope.launch {
          delay(300)
          activity.placesAdapter.submitList(activity.places.filter {
            it.name.contains(p0.toString(), true)
          })
        }
      }
    }
  }

  private fun onTextDeleted() {}

  private fun onTextInserted() {}

  private fun onTextReplaced() {

  }

  private fun onTextEdited() {

  }
}
