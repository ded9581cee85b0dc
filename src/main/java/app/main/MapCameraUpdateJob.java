/*
 * Coroutine body that sets up a GoogleMap once a location is known. It centres the camera on the
 * location at zoom 14. It sets traffic, map type and zoom controls from the controller's
 * ScreenType, and sets the my-location button and layer from isLocationEnabled. It registers the
 * controller for camera-idle, map-click and marker-click events. It then notifies the optional
 * place listener and, for some screens, shows the location. create and invoke build a fresh
 * instance per run that holds the same controller, map and location.
 */
package app.main;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import continuations.Continuation;

import core.Unit;

import coroutines.SuspendLambda;

import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import places.OnPlaceClickListener;

import result.ResultKt;

public final class MapCameraUpdateJob extends SuspendLambda implements Function2 {
    public final MapController controller;
    public final GoogleMap googleMap;
    public final Location location;

    public MapCameraUpdateJob(MapController controller, GoogleMap googleMap, Location location, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.googleMap = googleMap;
        this.location = location;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapCameraUpdateJob(this.controller, this.googleMap, this.location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MapCameraUpdateJob job = (MapCameraUpdateJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MapController controller = this.controller;
        Location location = this.location;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 14.0F);
        GoogleMap googleMap = this.googleMap;
        googleMap.moveCamera(update);
        // The traffic overlay is on only for TRAFFIC_FINDER, and every other screen turns it off
        // explicitly.
        googleMap.setTrafficEnabled(controller.screenType == ScreenType.TRAFFIC_FINDER);
        // Ordinals 0, 2, 3 and 6 get map type 2, and every other ordinal gets 3; for example,
        // ordinal 4 gets 3. Reordering the ScreenType constants changes these results.
        int ordinal = controller.screenType.ordinal();
        // satellite (2) for these screens, terrain (3) for the rest
        googleMap.setMapType(ordinal != 0 && ordinal != 6 && ordinal != 2 && ordinal != 3 ? 3 : 2);
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);
        UiSettings uiSettings = googleMap.getUiSettings();
        int zoomOrdinal = controller.screenType.ordinal();
        // Zoom buttons show only for ordinal 0, ordinal 4 and any ordinal above 7; ordinals 1 to 3
        // and 5 to 7 hide them.
        uiSettings.setZoomControlsEnabled(zoomOrdinal != 1 && zoomOrdinal != 2 && zoomOrdinal != 3 && zoomOrdinal != 5
                && zoomOrdinal != 6 && zoomOrdinal != 7);
        uiSettings.setMyLocationButtonEnabled(controller.isLocationEnabled());
        // The Maps SDK throws SecurityException if the my-location layer is enabled without
        // location permission granted.
        googleMap.setMyLocationEnabled(controller.isLocationEnabled());
        // The controller must implement the camera-idle, map-click and marker-click listener
        // interfaces for these calls.
        googleMap.setOnCameraIdleListener(controller);
        googleMap.setOnMapClickListener(controller);
        googleMap.setOnMarkerClickListener(controller);
        OnPlaceClickListener onPlaceClickListener = controller.listener;
        // The listener is optional; when it is null the map is still configured, but no one is
        // told it has loaded.
        if (onPlaceClickListener != null) {
            onPlaceClickListener.onMapLoaded(googleMap, location);
        }
        int focusOrdinal = controller.screenType.ordinal();
        // Only ordinals 0, 2, 3 and 4 also call showLocation on the same LatLng, with the argument
        // 6.
        if (focusOrdinal == 0 || focusOrdinal == 2 || focusOrdinal == 3 || focusOrdinal == 4) {
            MapController.showLocation(controller, latLng, 6);
        }
        return Unit.INSTANCE;
    }
}
