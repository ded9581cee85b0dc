/*
 * Coroutine step that takes any value and, if it is a Location, writes it into the view model's UI
 * state. create makes a fresh instance bound to the same scope and view model and stores the value
 * in locationValue. invoke runs invokeSuspend on that instance at once, with no suspension. The
 * state is replaced through a compare-and-set loop by a LocationState copy carrying the new LatLng
 * and the Location.
 */
package app.location2;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocationValueUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope scope;
    public Object locationValue;
    public final LocationViewModel viewModel;

    public LocationValueUpdater(CoroutineScope coroutineScope, LocationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.scope = coroutineScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Object it = this.locationValue;
        CoroutineScopeKt.ensureActive(this.scope);
        // The instanceof test skips both null and values of any other type, so unlike a cast it
        // never throws for an unexpected value.
        if (it instanceof Location) {
            Location location = (Location) it;
            MutableStateFlow uiState = viewModel.uiState;
            Object value;
            // Retry until the state is atomically replaced by a copy holding the new location
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value,
                    LocationState.copyWith((LocationState) value, null, null, null, new LatLng(location.getLatitude(), location.getLongitude()),
                    location, false, 15)));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LocationValueUpdater updater = new LocationValueUpdater(this.scope, this.viewModel, completion);
        updater.locationValue = value;
        return (Continuation) updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is passed to create unchanged; the type check happens later in invokeSuspend.
        return ((LocationValueUpdater) (Continuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
