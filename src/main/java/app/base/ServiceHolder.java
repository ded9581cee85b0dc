/*
 * Fragment-level injector that sits beside a ComponentHolder. It reuses that holder's router
 * factory and the AppComponent's preferences, so fragments get the same kinds of objects as the
 * activities do.
 */
package app.base;

import app.details.DetailsFragmentInjector;
import app.home.adapter.MainListAdapter;
import app.home.HomeFragmentInjector;
import app.home.HomeListFragmentInjector;
import app.map.MapFragmentInjector;
import app.navigation.NavigationFragmentInjector;
import app.settings.ui.SettingsFragmentInjector;

import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment;
import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment;

public final class ServiceHolder implements HomeFragmentInjector, HomeListFragmentInjector, MapFragmentInjector,
        DetailsFragmentInjector, NavigationFragmentInjector, SettingsFragmentInjector {
    public final AppComponent appComponent;
    /**
     * Used only for provideRouter, so fragments and activities get router holders built the same
     * way.
     */
    public final ComponentHolder componentHolder;

    public ServiceHolder(AppComponent appComponent, ComponentHolder componentHolder) {
        this.appComponent = appComponent;
        this.componentHolder = componentHolder;
    }

    @Override
    public final void injectMoreFragment(MoreFragment target) {
        // A new adapter per injection, so each MoreFragment instance has its own list adapter.
        target.setFeaturesAdapter(new MainListAdapter());
    }

    @Override
    public final void injectSettingsFragment(SettingsFragment target) {
        target.setCommonClass(componentHolder.provideRouter());
        // The same preferences source as SettingsActivity, so changes made from the fragment and
        // from the activity go to one store.
        target.setMySharedPreference(appComponent.preferences());
    }
}
