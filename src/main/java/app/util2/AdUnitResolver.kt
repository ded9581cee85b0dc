/*
 * Looks up the ad unit id and reads text from a Reader.
 */
package app.util2

import android.app.Activity
import app.ads.AdPlacement
import com.soltezo.finder.planner.gss.R
import java.io.Reader

object AdUnitResolver {
    /**
     * Every interstitial placement uses the one interstitial unit; the placement name goes to analytics instead.
     */
    @JvmStatic
    fun getAdUnitId(activity: Activity, placement: AdPlacement): String = activity.getString(R.string.interstitial_id)

    /**
     * readText consumes the reader but leaves closing it to the caller.
     */
    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()
}
