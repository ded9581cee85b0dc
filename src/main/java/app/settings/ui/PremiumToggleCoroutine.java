/*
 * Suspend lambda that receives a Boolean and moves the premium screen onward only when the value
 * is true. invoke calls create, which builds a new instance that carries the value in purchased,
 * then runs invokeSuspend on it with Unit. The body never suspends.
 */
package app.settings.ui;

import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Leaves the premium screen once the collected flag is true
public final class PremiumToggleCoroutine extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    /**
     * Set only by create on the fresh instance; the instance invoke is called on keeps its own
     * value.
     */
    public boolean purchased;
    public final PremiumActivity activity;

    public PremiumToggleCoroutine(PremiumActivity premiumActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return ((PremiumToggleCoroutine) create(Boolean.valueOf(bool.booleanValue()), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        PremiumToggleCoroutine coroutine = new PremiumToggleCoroutine(this.activity, continuation);
        coroutine.purchased = ((Boolean) obj).booleanValue();
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any navigation happens.
        ResultKt.throwOnFailure(obj);
        if (this.purchased) {
            // A false value does nothing, so collecting repeated true values calls
            // navigateToNextScreen each time.
            this.activity.navigateToNextScreen();
        }
        return Unit.INSTANCE;
    }
}
