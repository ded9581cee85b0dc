/*
 * Dagger-style provider that builds view models on demand. The int id chosen by ServiceRegistry
 * selects the branch in get, and each branch pulls its inputs (database, repositories, sensors,
 * context) from the AppComponent and returns a new view model. The ids 0 to 7 must match the order
 * in which ServiceRegistry creates its factories, and that order in turn matches the class-name
 * keys of viewModelMap.
 */
package app.base;

import app.dispatch.AreaSaveDialogBinding;
import app.util.HistoryRepository;
import com.soltezo.finder.planner.gss.data.local.database.RoomDB;

import app.checks.ProvisionChecks;

import android.content.Context;
import android.hardware.SensorManager;

import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.FusedOrientationProviderClient;

import app.location.CompassSensor;

import app.context.ContextHolder;

import app.support.SwitchableHolder;

import app.binding.LocationRepository;

public final class ServiceFactory implements javax.inject.Provider<Object> {
    /**
     * Fixed at construction and decides which view model get builds; only 0 to 7 have a branch.
     */
    public final int id;
    public final AppComponent component;
    public final ServiceRegistry registry;

    public ServiceFactory(AppComponent appComponent, ServiceRegistry serviceRegistry, int i) {
        this.component = appComponent;
        this.registry = serviceRegistry;
        this.id = i;
    }

    @Override
    public final Object get() {
        // Every call builds a new view model; nothing is cached here.
        Object viewModel;
        AppComponent appComponent = this.component;
        int i = this.id;
        switch (i) {
            case 0:
                // Builds its own HistoryRepository straight from the Room database, whereas ids 3
                // and 4 take the repository the component supplies.
                viewModel = new gardevik.GardeVikViewModel(new HistoryRepository((RoomDB) appComponent.databaseProvider.get()));
                break;
            case 1:
                // ServiceRegistry stores the same AppComponent it passes to each factory, so this
                // reads the same providers as appComponent does.
                AppComponent registryComponent = this.registry.component;
                FusedOrientationProviderClient client = (FusedOrientationProviderClient) registryComponent.orientationClientProvider.get();
                DeviceOrientationRequest request = (DeviceOrientationRequest) registryComponent.orientationRequestProvider.get();
                SensorManager sensorManager = (SensorManager) registryComponent.sensorManagerProvider.get();
                Context sensorContext = registryComponent.contextModule.context;
                // The context is checked before the compass sensor is built, so a missing context
                // fails here rather than inside the sensor.
                ProvisionChecks.checkProvided(sensorContext);
                CompassSensor compassSensor = new CompassSensor(client, request, sensorManager, sensorContext);
                // Compass, location, navigator and weather view models all get the location
                // repository from the same component method.
                LocationRepository compassItems = appComponent.locationRepository();
                viewModel = new d6.CompassViewModel(compassSensor, compassItems);
                break;
            case 2:
                // Same construction as id 0: a new HistoryRepository over the database.
                viewModel = new app.routes.RouteHistoryViewModel(new HistoryRepository((RoomDB) appComponent.databaseProvider.get()));
                break;
            case 3:
                HistoryRepository historyBinding = appComponent.historyRepository();
                viewModel = new app.location.history.LocationHistoryViewModel(historyBinding);
                break;
            case 4:
                LocationRepository locationItems = appComponent.locationRepository();
                HistoryRepository locationBinding = appComponent.historyRepository();
                viewModel = new app.location2.LocationViewModel(locationItems, locationBinding);
                break;
            case 5:
                LocationRepository navigatorItems = appComponent.locationRepository();
                viewModel = new map.navigator.ui.MapNavigatorViewModel(navigatorItems);
                break;
            case 6:
                Context context = appComponent.contextModule.context;
                ProvisionChecks.checkProvided(context);
                // The street view model gets the application context wrapped in a new
                // ContextHolder, not the raw context.
                ContextHolder contextHolder = new ContextHolder(context);
                viewModel = new app.places.StreetViewViewModel(contextHolder);
                break;
            case 7:
                Context context2 = appComponent.contextModule.context;
                ProvisionChecks.checkProvided(context2);
                // The weather model's SwitchableHolder wraps the context, unlike
                // ComponentHolder.provideRouter, which wraps the router dependency.
                SwitchableHolder holder = new SwitchableHolder(context2);
                LocationRepository weatherItems = appComponent.locationRepository();
                viewModel = new app.weather.WeatherViewModel(holder, weatherItems);
                break;
            default:
                // Any id outside 0 to 7 throws, with the bad id as the error message.
                throw new AssertionError(i);
        }
        return viewModel;
    }
}
