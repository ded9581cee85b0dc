/*
 * Coroutine body, run in a CoroutineScope, that has the held WeatherActivity load weather once,
 * passing the native weather ad identifier, the ad flag and slot from AdConfig, the binding's root
 * view and false. invoke builds a fresh copy through create and runs it; invokeSuspend has no
 * suspension point and completes with Unit.
 */
package app.weather;

import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity;

import kotlinx.coroutines.CoroutineScope;

import app.ads2.AdIdentifier;
import config.AdConfig;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WeatherRefreshAction
extends SuspendLambda
implements Function2 {
    public final WeatherActivity activity;

    public WeatherRefreshAction(WeatherActivity weatherActivity, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, continuation);
        this.activity = weatherActivity;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each run gets its own instance that shares the same activity.
        return new WeatherRefreshAction(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((WeatherRefreshAction)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in carries a failure, before any work starts.
        ResultKt.throwOnFailure(object);
        object = AdIdentifier.WEATHER_NATIVE;
        boolean bl = AdConfig.AD_ENABLED;
        int n = AdConfig.AD_SLOT;
        int n2 = WeatherActivity.DEFAULT_INT;
        this.activity.loadWeather((AdIdentifier)object, bl, n, this.activity.getBinding().root, false);
        return Unit.INSTANCE;
    }
}
