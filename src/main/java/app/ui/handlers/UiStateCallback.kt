/*
 * One-argument callback in which kind fixes both the expected types and the job. Kinds 0, 3 and 4
 * write a String into a search or route field and move the cursor to its end; kind 1 opens a
 * nearby place in Google Maps; kind 2 sends a street-view item through an interstitial ad; kind 6
 * cuts a substring; any other kind fills the weather search field. owner and value are cast
 * without checks, so a kind paired with the wrong types throws ClassCastException. Every branch
 * returns Unit except kind 6.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import config.AdConfig
import app.ads.AdPlacement
import databinding.NearbyPlacesBinding
import app.databinding.ActivityStreetViewLayoutBinding
import app.databinding.VoiceNavigationLayoutBinding
import app.databinding.ActivityWeatherLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.soltezo.finder.planner.gss.domain.models.NearbyPlacesModel
import com.soltezo.finder.planner.gss.domain.models.PlacesModel
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity
import java.net.URLEncoder
import java.util.Locale
import ui.home.OpenScreenCallback

/**
 * owner's real type depends on kind: a binding, an activity, or a String for kind 6.
 */
class UiStateCallback(val owner: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val s = value as String
                val binding = owner as NearbyPlacesBinding
                binding.searchField.setText(s)
                val input: TextInputEditText = binding.searchField
                // Putting the selection at the text length leaves the cursor after the inserted
                // text, not at the start.
                input.setSelection(input.length())
                return Unit
            }

            1 -> {
                val item = value as NearbyPlacesModel
                val i = owner as NearbyPlacesActivity
                val ctx = i.shareHelper
                try {
                    FirebaseAnalytics.getInstance(ctx).logEvent("Nearby_pl_items_click", Bundle())
                } catch (e: Exception) {
                }
                val ci = i.connectivityHelper
                // When offline, the user sees a toast instead of the maps app.
                if (ci.isNetworkAvailable()) {
                    try {
                        // The name is lower-cased with Locale.ROOT, so the result does not depend
                        // on the device locale, then URL-encoded. For example, "City Park" becomes
                        // "city+park".
                        val str = URLEncoder.encode(item.name.lowercase(Locale.ROOT), "UTF-8")
                        // A geo URI with 0,0 coordinates and a q parameter asks the maps app to
                        // search for the text instead of going to a fixed point.
                        val uri = Uri.parse("geo:0,0?q=" + str)

                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        intent.setPackage("com.google.android.apps.maps")

                        // If the Google Maps package cannot handle the intent, resolveActivity
                        // returns null and nothing opens.
                        if (intent.resolveActivity(i.packageManager) != null) {
                            i.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        // Encoding or launch failures are only logged; the click produces no
                        // visible result.
                        Log.d("cvv", "bindData: " + e.message)
                    }
                } else {
                    val noInt = i.getString(2132017616)
                    // The toast is shown only if the resource string is not blank.
                    if (!noInt.isBlank()) {
                        Toast.makeText(i, noInt, Toast.LENGTH_SHORT).show()
                    }
                }
                return Unit
            }

            2 -> {
                val item = value as PlacesModel
                val i = owner as StreetViewActivity
                // The item reaches OpenScreenCallback only through the ad manager for this
                // placement.
                i.interstitialController.show(
                    AdPlacement.STREET_VIEW_INTER,
                    i.shareHelper,
                    AdConfig.streetViewInterstitial,
                    "street_view_item_click",
                    OpenScreenCallback(24, i, item)
                )
                return Unit
            }

            3 -> {
                val s = value as String
                val binding = owner as ActivityStreetViewLayoutBinding
                binding.searchInput.setText(s)
                val input: TextInputEditText = binding.searchInput
                input.setSelection(input.length())
                return Unit
            }

            4 -> {
                val s = value as String
                val i = owner as VoiceNavigationStartActivity
                val ci = i.shareHelper
                try {
                    FirebaseAnalytics.getInstance(ci).logEvent("Voice_navi_Done", Bundle())
                } catch (e: Exception) {
                }
                val b: VoiceNavigationLayoutBinding = i.viewBinding
                // speechToSource chooses which of the two fields receives the text.
                if (i.speechToSource) {
                    b.sourceInput.setText(s)
                    val input: TextInputEditText = b.sourceInput
                    input.setSelection(input.length())
                } else {
                    b.destInput.setText(s)
                    val input: TextInputEditText = b.destInput
                    input.setSelection(input.length())
                }
                // Once a field is filled, the start button appears and the swap row is hidden.
                b.startButton.visibility = View.VISIBLE
                b.swapRow.visibility = View.GONE
                return Unit
            }

            6 -> {
                val input = value as IntRange
                // substring with an IntRange includes its end index, so "abcdef" with 1..3 gives
                // "bcd". An out-of-bounds range throws.
                return (owner as String).substring(input)
            }

            else -> {
                // Also reached by kind 5. Unlike the other text branches, it leaves the cursor
                // where setText puts it.
                val s = value as String
                (owner as ActivityWeatherLayoutBinding).searchInput.setText(s)
                return Unit
            }
        }
    }
}
