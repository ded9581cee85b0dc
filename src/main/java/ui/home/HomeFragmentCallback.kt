package ui.home

import com.soltezo.finder.planner.gss.ui.home.HomeFragment
import e.ResultCallback
import e.ResultData

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val callbackId: Int
) : ResultCallback {
    override fun onResult(data: Any?) {
        // Id 0 expects a Map and any other id a ResultData. A wrong type throws ClassCastException
        // before the handler runs.
        when (callbackId) {
            0 -> {
                val resultMap = data as Map<*, *>
                fragment.resultHandler().handleResult()
            }
            else -> {
                val resultData = data as ResultData
                fragment.resultHandler().handleResult()
            }
        }
    }
}
