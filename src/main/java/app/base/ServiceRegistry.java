/*
 * Builds one ServiceFactory per view model and exposes them by class name. Each factory gets this
 * registry and an id from 0 to 7, and viewModelMap links the eight class names to those factories
 * for the view model factory to look up.
 */
package app.base;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {
    public final AppComponent component;
    /**
     * Each of these fields is a factory that builds a new view model on every get; the registry
     * itself creates none.
     */
    public final ServiceFactory gardeVikProvider;
    public final ServiceFactory compassProvider;
    public final ServiceFactory routeHistoryProvider;
    public final ServiceFactory locationHistoryProvider;
    public final ServiceFactory locationProvider;
    public final ServiceFactory navigatorProvider;
    public final ServiceFactory streetViewProvider;
    public final ServiceFactory weatherProvider;

    public ServiceRegistry(AppComponent appComponent, ProviderContainer providerContainer) {
        this.component = appComponent;
        // The ids set here are the branch numbers in ServiceFactory.get: 0 is GardeVik, 1 compass,
        // 2 route history, 3 location history, 4 location, 5 navigator, 6 street view and 7
        // weather.
        this.gardeVikProvider = new ServiceFactory(appComponent, this, 0);
        this.compassProvider = new ServiceFactory(appComponent, this, 1);
        this.routeHistoryProvider = new ServiceFactory(appComponent, this, 2);
        this.locationHistoryProvider = new ServiceFactory(appComponent, this, 3);
        this.locationProvider = new ServiceFactory(appComponent, this, 4);
        this.navigatorProvider = new ServiceFactory(appComponent, this, 5);
        this.streetViewProvider = new ServiceFactory(appComponent, this, 6);
        this.weatherProvider = new ServiceFactory(appComponent, this, 7);
    }

    /**
     * The providers by the class name of the view model each builds.
     */
    public final Map<String, ServiceFactory> viewModelMap() {
        // Builds a new map on each call, so changes a caller makes to it do not affect other
        // callers.
        Map<String, ServiceFactory> map = new HashMap<>(8);
        map.put("gardevik.GardeVikViewModel", gardeVikProvider);
        map.put("d6.CompassViewModel", compassProvider);
        map.put("app.routes.RouteHistoryViewModel", routeHistoryProvider);
        map.put("app.location.history.LocationHistoryViewModel", locationHistoryProvider);
        map.put("app.location2.LocationViewModel", locationProvider);
        map.put("map.navigator.ui.MapNavigatorViewModel", navigatorProvider);
        map.put("app.places.StreetViewViewModel", streetViewProvider);
        map.put("app.weather.WeatherViewModel", weatherProvider);
        return map;
    }
}
