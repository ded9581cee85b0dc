/*
 * Coroutine body that geocodes an address name and sends the results to a GeocodeResultListener
 * built from the activity and callback. invoke builds a fresh instance through create and runs
 * invokeSuspend once; that starts the lookup and returns Unit without suspending. If the lookup
 * call fails, the failure is logged and ToastRunnable(0) is posted on the activity's UI thread.
 */
package actions;

import android.location.Geocoder;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines.CoroutineSingletons;

import app.search.PlaceLocationHandler;

import common.ResultKt;

import continuation.Continuation2;

import backgesture.CompatUtils;

import lambda.SuspendLambda;

import ui.ActivityContext;

import functions.Function2;

import runtime.Unit;

public final class LocationFetchCoroutine extends SuspendLambda implements Function2 {
    public final ActivityContext activity;
    public final String address;
    public final PlaceLocationHandler callback;
    public final Geocoder geocoder;

    public LocationFetchCoroutine(Geocoder geocoder, String address, ActivityContext activity, PlaceLocationHandler callback, Continuation2 continuation2) {
        // The arity of 2 matches the scope and continuation that invoke receives.
        super(2, continuation2);
        this.geocoder = geocoder;
        this.address = address;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        ActivityContext activityContext = this.activity;
        PlaceLocationHandler callback = this.callback;
        return new LocationFetchCoroutine(this.geocoder, this.address, activityContext, callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationFetchCoroutine coroutineClass = (LocationFetchCoroutine) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineClass.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActivityContext activityContext = this.activity;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // Asks for at most 2 matches. Results arrive later through the listener, so the catch
            // only sees exceptions thrown by the call itself.
            CompatUtils.geocodeAddressList(this.geocoder, this.address, new GeocodeResultListener(activityContext, this.callback));
        } catch (Exception e) {
            activityContext.runOnUiThread(new ToastRunnable(0));
            Log.d("MainActivity", "fetchLocationInfo: " + e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
