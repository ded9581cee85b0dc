/*
 * Suspend lambda that receives PriceInfo values and writes each one's formattedPrice into three
 * price labels on the premium screen binding. create stores the received value in state on a fresh
 * instance, and invoke runs that instance with Unit. invokeSuspend casts state back to PriceInfo,
 * so a value of another type fails there.
 */
package app.settings.ui;

import app.databinding.ActivityPremiumBinding;
import app.main.PriceInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Shows the collected price in the price labels
public final class SetTextCoroutine extends SuspendLambda implements Function2<PriceInfo, Continuation<? super Unit>, Object> {
    /**
     * Held as Object and null until create assigns it; only instances made by create have it set.
     */
    public Object state;
    public final ActivityPremiumBinding binding;

    public SetTextCoroutine(ActivityPremiumBinding billingState, Continuation continuation) {
        super(2, continuation);
        this.binding = billingState;
    }

    @Override
    public Object invoke(PriceInfo state, Continuation<? super Unit> continuation) {
        return ((SetTextCoroutine) create(state, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        SetTextCoroutine coroutine = new SetTextCoroutine(this.binding, continuation);
        coroutine.state = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PriceInfo state = (PriceInfo) this.state;
        // The same string goes into the header, offer and plan labels, so all three always show
        // one price.
        this.binding.headerPriceText.setText(state.formattedPrice);
        this.binding.offerPriceText.setText(state.formattedPrice);
        this.binding.planPriceText.setText(state.formattedPrice);
        return Unit.INSTANCE;
    }
}
