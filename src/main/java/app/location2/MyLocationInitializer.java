/*
 * Coroutine step that asks MyLocationActivity to load the my-location native ad into its binding's
 * adContainer. The enable flag and style come from AdConfig at the moment the step runs. create
 * builds a new instance for the same activity and drops the incoming value, and invoke runs it
 * straight away; it completes in one pass without suspending.
 */
package app.location2;

import app.ads2.AdIdentifier;
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity;
import config.AdConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MyLocationInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MyLocationActivity activity;

    public MyLocationInitializer(MyLocationActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The AdConfig fields are read here, not when the coroutine is created, so later changes
        // to them apply to the next run.
        activity.loadNativeAd(AdIdentifier.MY_LOCATION_NATIVE, AdConfig.myLocationNativeEnabled, AdConfig.myLocationNativeStyle, activity.getBinding().adContainer, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyLocationInitializer initializer = new MyLocationInitializer(activity, completion);
        return (Continuation) initializer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is only cast to CoroutineScope as a type check; create does not store it.
        return ((MyLocationInitializer) (Continuation) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
