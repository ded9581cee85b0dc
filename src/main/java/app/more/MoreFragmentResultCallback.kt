package app.more

import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment

import e.ResultCallback

class MoreFragmentResultCallback : ResultCallback {
    val kind: Int
    val fragment: MoreFragment

    constructor(fragment: MoreFragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    /**
     * The result value is not passed on; every kind reaches the same onResultReceived call.
     */
    override fun onResult(result: Any) {
        when (kind) {
            0 -> {
                fragment.getResultHandler().onResultReceived()
            }

            else -> {
                fragment.getResultHandler().onResultReceived()
            }
        }
    }
}
