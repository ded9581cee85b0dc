/*
 * Hand-wired dependency provider for the app's screens. It holds the shared AppComponent and
 * ProviderContainer and implements the activity injector interfaces, filling each screen's setters
 * with adapters, map controllers, routers and preferences. Shared objects come from the
 * AppComponent, while adapters and router holders are built fresh on each call.
 * factoryDependencies pairs a set of view model class names with a new ServiceRegistry that holds
 * the matching providers, so the two sets of keys have to stay in step.
 */
package app.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.checks.ProvisionChecks;

import app.home.adapter.MainListAdapter;
import app.main.MapController;
import app.weather.ForecastAdapter;

import com.bumptech.glide.RequestManager;
import com.soltezo.finder.planner.gss.HomeActivity;
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity;
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity;
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity;
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity;
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity;
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity;
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity;
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity;
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity;
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity;
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity;

import app.areas.AreasActivityInjector;
import app.dialog.ViewModelFactoryDependencies;
import app.history.HistoryActivityInjector;
import app.home.HomeActivityInjector;
import app.main.PermissionManager;
import app.delegate.TypedDelegate;
import app.map.MapActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import app.parking.ParkingActivityInjector;
import app.premium.PremiumActivityInjector;
import app.search.SearchActivityInjector;
import app.settings.ui.SettingsActivityInjector;
import app.share.ShareActivityInjector;
import app.start.SplashActivityInjector;
import app.start.StartActivityInjector;
import app.support.SwitchableHolder;
import app.traffic.coroutines.TrafficActivityInjector;
import app.traffic.coroutines.TrafficMapActivityInjector;
import app.widget.WidgetActivityInjector;

import gardevik.GardeVikActivityInjector;

import d6.CompassActivityInjector;

import map.navigator.ui.NavigatorActivityInjector;

import app.location2.LocationActivityInjector;

import app.location.history.LocationHistoryActivityInjector;

import app.routes.RouteHistoryActivityInjector;

import app.places.StreetViewActivityInjector;

import app.weather.WeatherActivityInjector;

/**
 * Each inject method below only calls setters on the screen it is given, so it must run before
 * that screen reads those fields.
 */
public final class ComponentHolder implements StartActivityInjector, SplashActivityInjector, HomeActivityInjector,
        MapActivityInjector, AreasActivityInjector, GardeVikActivityInjector, BaseActivityInjector,
        CompassActivityInjector, ParkingActivityInjector, HistoryActivityInjector, TrafficActivityInjector,
        TrafficMapActivityInjector, NavigatorActivityInjector, LocationActivityInjector,
        LocationHistoryActivityInjector, SearchActivityInjector, ShareActivityInjector, WidgetActivityInjector,
        RouteHistoryActivityInjector, PremiumActivityInjector, SettingsActivityInjector, StreetViewActivityInjector,
        OnboardingActivityInjector, WeatherActivityInjector {
    /**
     * Source of the app-wide objects: context, database, preferences and providers such as the map
     * controller and image loader.
     */
    public final AppComponent appComponent;
    public final ProviderContainer providerContainer;
    /**
     * Self-reference kept alongside the other fields; nothing in this class reads it.
     */
    public final ComponentHolder self = this;

    public ComponentHolder(AppComponent appComponent, ProviderContainer providerContainer) {
        this.appComponent = appComponent;
        this.providerContainer = providerContainer;
    }

    // The same providers under the names the screens' injection code uses.
    public final AppComponent getSingletonComponent() {
        // The same AppComponent instance on every call, not a copy.
        return appComponent;
    }

    public final SwitchableHolder provideCommonClass() {
        // Delegates to provideRouter, so each call also gets its own new holder.
        return provideRouter();
    }

    public final TypedDelegate provideInternetController() {
        return appComponent.internetController();
    }

    public final SwitchableHolder provideRouter() {
        // Wraps the component's router dependency in a new SwitchableHolder on each call, so
        // screens injected with it do not share a holder.
        return new SwitchableHolder(appComponent.routerDependency());
    }

    /**
     * Returns a new ViewModelFactoryDependencies on each call, built from a fresh key map and a
     * fresh ServiceRegistry.
     */
    public final ViewModelFactoryDependencies factoryDependencies() {
        // The 8 passed here equals the number of entries put below, so adding a key means raising
        // it.
        Map<String, Boolean> builder = new HashMap<>(8);
        builder.put("gardevik.GardeVikViewModel", Boolean.TRUE);
        builder.put("d6.CompassViewModel", Boolean.TRUE);
        builder.put("app.routes.RouteHistoryViewModel", Boolean.TRUE);
        builder.put("app.location.history.LocationHistoryViewModel", Boolean.TRUE);
        builder.put("app.location2.LocationViewModel", Boolean.TRUE);
        builder.put("map.navigator.ui.MapNavigatorViewModel", Boolean.TRUE);
        builder.put("app.places.StreetViewViewModel", Boolean.TRUE);
        builder.put("app.weather.WeatherViewModel", Boolean.TRUE);
        // The registry's viewModelMap uses these same eight class names as keys, so a view model
        // added here also needs a provider entry there.
        ServiceRegistry subscriber = new ServiceRegistry(appComponent, providerContainer);
        return new ViewModelFactoryDependencies(builder, subscriber);
    }

    public final PermissionManager provideNetworkClient() {
        Context context = appComponent.contextModule.context;
        // Checks that the context module actually supplied a context before it reaches
        // PermissionManager.
        ProvisionChecks.checkProvided(context);
        return new PermissionManager(context);
    }

    private MapController mapController() {
        // The provider returns an untyped Object, so this cast fails with ClassCastException if it
        // ever yields something other than a MapController.
        return (MapController) appComponent.trafficProvider.get();
    }

    @Override
    public final void injectHomeActivity(HomeActivity target) {
        // Two separate adapter instances, because one list adapter cannot back two lists at the
        // same time.
        target.setFeaturesFirstAdapter(new MainListAdapter());
        target.setFeaturesSecondAdapter(new MainListAdapter());
    }

    @Override
    public final void injectAreaCalculatorActivity(AreaCalculatorActivity target) {
        target.setMapController(mapController());
    }

    @Override
    public final void injectSatelliteViewActivity(SatelliteViewActivity target) {
        target.setMapController(mapController());
    }

    @Override
    public final void injectHistoryMyLocationActivity(HistoryMyLocationActivity target) {
        // The history screen gets its own adapter instance, built with a diff callback and an
        // extra argument, rather than the plain constructor used for the home lists.
        target.setHistoryAdapter(new MainListAdapter(new app.home.adapter.ItemDiffCallback(5), 3));
        target.setMapController(mapController());
    }

    @Override
    public final void injectMyLocationActivity(MyLocationActivity target) {
        target.setMapController(mapController());
    }

    @Override
    public final void injectFamousPlacesActivity(FamousPlacesActivity target) {
        target.setCommonClass(provideRouter());
    }

    @Override
    public final void injectRouteFinderActivity(RouteFinderActivity target) {
        target.setCommonClass(provideRouter());
    }

    @Override
    public final void injectSettingsActivity(SettingsActivity target) {
        target.setCommonClass(provideRouter());
        // Settings needs the shared preferences object as well as the router, so both screens that
        // edit settings write to the same store.
        target.setMySharedPreference(appComponent.preferences());
    }

    @Override
    public final void injectVoiceNavigationStartActivity(VoiceNavigationStartActivity target) {
        target.setCommonClass(provideRouter());
    }

    @Override
    public final void injectMapNavigatorActivity(MapNavigatorActivity target) {
        target.setCommonClass(provideRouter());
    }

    @Override
    public final void injectStreetViewActivity(StreetViewActivity target) {
        target.setCommonClass(provideRouter());
    }

    @Override
    public final void injectWeatherActivity(WeatherActivity target) {
        target.setCommonClass(provideRouter());
        target.setAppPreferences(appComponent.preferences());
        // The forecast adapter gets the image loader from the component's Glide provider, so
        // images in the list load through the shared request manager.
        target.setWeatherAdapter(new ForecastAdapter((RequestManager) appComponent.glideProvider.get()));
    }
}
