/*
 * Subclasses SuspendLambda directly. invoke builds a fresh instance through create and runs
 * invokeSuspend on it, which shows the offline dialog while the activity is alive. The body never
 * suspends, so one call always completes it and returns Unit.
 */
package app.base;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowOfflineDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;

    public ShowOfflineDialogCoroutine(BaseActivity baseActivity, Continuation continuation) {
        // Arity 2 covers the scope argument and the continuation.
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the activity is carried into the new instance.
        return new ShowOfflineDialogCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new instance bound to the same activity and runs its body immediately.
        return ((ShowOfflineDialogCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed Result, before any dialog work.
        ResultKt.throwOnFailure(obj);
        // The dialog is shown only while the activity is neither finishing nor destroyed, because
        // a window cannot be attached to a dead activity.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            BaseActivity.showOfflineDialog(this.activity);
        }
        return Unit.INSTANCE;
    }
}
