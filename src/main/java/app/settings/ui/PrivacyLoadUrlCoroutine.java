/*
 * Suspend lambda that loads the activity's privacy policy URL into the privacy web view. invoke
 * creates a new instance bound to the same activity and runs its body once with Unit. The scope
 * argument is ignored, and the body never suspends.
 */
package app.settings.ui;

import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Loads the privacy policy page into the web view
public final class PrivacyLoadUrlCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PrivacyActivity activity;

    public PrivacyLoadUrlCoroutine(PrivacyActivity privacyActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = privacyActivity;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PrivacyLoadUrlCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope object is not stored; each instance needs only the activity.
        return new PrivacyLoadUrlCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Reads both the binding and the URL from the activity at run time, so the binding must
        // already exist.
        this.activity.getBinding().privacyWebView.loadUrl(this.activity.getPrivacyPolicyUrl());
        return Unit.INSTANCE;
    }
}
