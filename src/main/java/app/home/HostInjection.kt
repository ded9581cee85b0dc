/*
 * Copies the host activity's injected helpers into a fragment, so the fragment uses the same
 * instances as its activity.
 */
package app.home

import app.base.BaseActivity
import app.base.BaseFragment
import app.base.ComponentHolder
import app.base.ServiceHolder
import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment

/**
 * Gives a tab fragment the helpers its host activity was injected with; the More tab also gets
 * its list adapter from the fragment injector.
 */
fun BaseFragment.injectFromHost(host: BaseActivity) {
    internetController = host.internetController
    prefs = host.pref
    permissionsManager = host.permissionsManager
    nativeAdController = host.nativeAdController
    interstitialController = host.interstitialController
    if (this is MoreFragment) {
        // For MoreFragment the host's generated component must be a ComponentHolder, otherwise
        // this cast throws ClassCastException.
        val holder = host.generateComponent() as ComponentHolder
        ServiceHolder(holder.appComponent, holder).injectMoreFragment(this)
    }
}
