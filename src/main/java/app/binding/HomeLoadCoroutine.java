/*
 * Asks the HomeActivity to load its home native ad into the ad container of the activity's view
 * binding, using the enable flag and style held in AdConfig. create makes a fresh instance tied to
 * the same activity for each run. invoke builds that instance and runs invokeSuspend once.
 * invokeSuspend has no suspension point, so it finishes in one pass and returns Unit.
 */
package app.binding;

import config.AdConfig;
import app.ads2.AdIdentifier;
import app.databinding.HomeBinding;

import com.soltezo.finder.planner.gss.HomeActivity;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public HomeLoadCoroutine(HomeActivity homeActivity, Continuation<?> continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new HomeLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        HomeLoadCoroutine homeLoadCoroutine = (HomeLoadCoroutine) create(obj, obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend can be ignored here because it always returns Unit without
        // suspending.
        homeLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the stored exception if the coroutine was resumed with a failure result, so the
        // ad load is skipped in that case.
        ResultKt.throwOnFailure(obj);
        AdIdentifier adIdentifier = AdIdentifier.HOME_NATIVE;
        boolean z = AdConfig.homeNativeEnabled;
        int style = AdConfig.homeNativeStyle;
        int stable = HomeActivity.stable;
        HomeActivity activity = this.activity;
        // Reading the Lazy creates the binding on first access, so the activity's binding must be
        // ready to inflate before this runs.
        activity.loadNativeAd(adIdentifier, z, style, ((HomeBinding) ((Lazy<?>) activity.bindingLazy).getValue()).adContainer, false);
        return Unit.INSTANCE;
    }
}
