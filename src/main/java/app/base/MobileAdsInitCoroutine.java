/*
 * Coroutine body that starts the ads SDK. Launching it runs MobileAds.initialize with the stored
 * activity as context and an AdsInitListener, and the listener sets the ready flags once the SDK
 * reports back. The body never suspends and returns Unit right after the initialize call.
 */
package app.base;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.google.android.gms.ads.MobileAds;

import kotlinx.coroutines.CoroutineScope;

public final class MobileAdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity context;

    public MobileAdsInitCoroutine(BaseActivity baseActivity, Continuation continuation) {
        // The arity of 2 matches Function2: the coroutine scope plus the continuation.
        super(2, continuation);
        this.context = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance for each launch, carrying over the same activity.
        return new MobileAdsInitCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh coroutine for this call and runs its body straight away with Unit as the
        // starting result.
        return ((MobileAdsInitCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any ads work starts.
        ResultKt.throwOnFailure(obj);
        MobileAds.initialize(this.context, new AdsInitListener());
        return Unit.INSTANCE;
    }
}
