package app.base;

import B4.u0_2;

import I7.y_2;

import android.content.Context;

import app.areas.AreasActivityInjector;
import app.dialog.LoadingDialog;
import app.history.HistoryActivityInjector;
import app.home.HomeActivityInjector;
import app.main.PermissionManager;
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

import j4.n_2;

import map.navigator.ui.NavigatorActivityInjector;

import app.location2.LocationActivityInjector;

import app.location.history.LocationHistoryActivityInjector;

import app.routes.RouteHistoryActivityInjector;

import app.places.StreetViewActivityInjector;

import app.weather.WeatherActivityInjector;

/**
 * One object serves as injector for every listed activity. The provide methods shown return a new
 * instance on each call rather than a cached one.
 */
public final class ComponentHolder implements StartActivityInjector, SplashActivityInjector, HomeActivityInjector,
        MapActivityInjector, AreasActivityInjector, GardeVikActivityInjector, BaseActivityInjector,
        CompassActivityInjector, ParkingActivityInjector, HistoryActivityInjector, TrafficActivityInjector,
        TrafficMapActivityInjector, NavigatorActivityInjector, LocationActivityInjector,
        LocationHistoryActivityInjector, SearchActivityInjector, ShareActivityInjector, WidgetActivityInjector,
        RouteHistoryActivityInjector, PremiumActivityInjector, SettingsActivityInjector, StreetViewActivityInjector,
        OnboardingActivityInjector, WeatherActivityInjector, L6.a_2, M6.g_2, O6.a_2 {
    public final AppComponent appComponent;
    public final ProviderContainer providerContainer;
    public final ComponentHolder self = this;

    public ComponentHolder(AppComponent appComponent, ProviderContainer providerContainer) {
        this.appComponent = appComponent;
        this.providerContainer = providerContainer;
    }

    /**
     * Each call wraps the router dependency in a new holder.
     */
    public final SwitchableHolder provideRouter() {
        return new SwitchableHolder(appComponent.routerDependency());
    }

    public final LoadingDialog provideAnalyticsConfig() {
        // The 8 passed here and to the builder equals the number of entries put below, so adding a
        // key means raising both.
        l4.b_2.c(8, "expectedSize");
        y_2 builder = new y_2(8);
        // Every key maps to TRUE. The key set and the ServiceFactory cases should be changed
        // together.
        builder.j("b6.n", Boolean.TRUE);
        builder.j("d6.m", Boolean.TRUE);
        builder.j("r6.n", Boolean.TRUE);
        builder.j("m6.C", Boolean.TRUE);
        builder.j("l6.m", Boolean.TRUE);
        builder.j("j6.o", Boolean.TRUE);
        builder.j("u6.k", Boolean.TRUE);
        builder.j("w6.B", Boolean.TRUE);
        n_2 mapSnapshot = builder.d();
        P6.b_2 keyMap = new P6.b_2(mapSnapshot);
        SwitchableHolder subscriber = new SwitchableHolder(25, appComponent, providerContainer);
        return new LoadingDialog(28, keyMap, subscriber);
    }

    public final PermissionManager provideNetworkClient() {
        // This is the same context-module context that ServiceFactory cases 1, 6 and 7 use.
        Context context = appComponent.contextModule.b;
        u0_2.l(context);
        return new PermissionManager(context);
    }
}
