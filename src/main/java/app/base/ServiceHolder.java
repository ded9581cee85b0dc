package app.base;

import app.details.DetailsFragmentInjector;
import app.home.HomeFragmentInjector;
import app.home.HomeListFragmentInjector;
import app.map.MapFragmentInjector;
import app.navigation.NavigationFragmentInjector;
import app.settings.ui.SettingsFragmentInjector;

/**
 * Fragment-level injector that holds the app component and a ComponentHolder. The listed fragments
 * all share these two references.
 */
public final class ServiceHolder implements HomeFragmentInjector, HomeListFragmentInjector, MapFragmentInjector,
        DetailsFragmentInjector, NavigationFragmentInjector, SettingsFragmentInjector, L6.b_2, O6.a_2 {
    public final AppComponent appComponent;
    public final ComponentHolder componentHolder;

    public ServiceHolder(AppComponent appComponent, ComponentHolder componentHolder) {
        this.appComponent = appComponent;
        this.componentHolder = componentHolder;
    }
}
