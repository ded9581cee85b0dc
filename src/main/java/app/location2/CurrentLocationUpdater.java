/*
 * Coroutine step that takes a Location and writes it into the view model's UI state. create makes
 * a fresh instance bound to the same scope and view model and stores the incoming value in
 * locationValue. invoke then runs invokeSuspend on that new instance, which finishes in one pass
 * without suspending. A null location leaves the state untouched; otherwise the state is replaced
 * by a LocationState copy holding the new LatLng and the Location itself.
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

public final class CurrentLocationUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope scope;
    public Object locationValue;
    public final LocationViewModel viewModel;

    public CurrentLocationUpdater(CoroutineScope coroutineScope, LocationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.scope = coroutineScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Location it = (Location) this.locationValue;
        // Throws CancellationException if the scope has been cancelled, so no location is written
        // after cancellation.
        CoroutineScopeKt.ensureActive(this.scope);
        if (it != null) {
            MutableStateFlow uiState = viewModel.uiState;
            Object value;
            // Retry until the state is atomically replaced by a copy holding the new location
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value,
                    LocationState.copyWith((LocationState) value, null, null, null, new LatLng(it.getLatitude(), it.getLongitude()), it,
                    false, 15)));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CurrentLocationUpdater updater = new CurrentLocationUpdater(this.scope, this.viewModel, completion);
        updater.locationValue = value;
        return (Continuation) updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Location before create, so any non-Location argument fails here with
        // ClassCastException, while null passes through and is ignored.
        return ((CurrentLocationUpdater) (Continuation) this.create((Location) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
