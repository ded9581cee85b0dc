/*
 * Suspend lambda that prepares the privacy web view by enabling JavaScript and installing a
 * PageWebViewClient built from the activity and the value 1. It follows the same invoke, create,
 * invokeSuspend path as the other settings coroutines, creating a new activity-bound instance and
 * running it once with Unit.
 */
package app.settings.ui;

import android.webkit.WebSettings;

import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity;

import app.web.PageWebViewClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Sets up the web view of the privacy screen
public final class PrivacyWebViewSetupCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PrivacyActivity activity;

    public PrivacyWebViewSetupCoroutine(PrivacyActivity privacyActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = privacyActivity;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PrivacyWebViewSetupCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new PrivacyWebViewSetupCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WebSettings webSettings = this.activity.getBinding().privacyWebView.getSettings();
        // The setting lives on this web view's WebSettings, so it applies to pages loaded after
        // this point, not to a page already showing.
        webSettings.setJavaScriptEnabled(true);
        // Replaces any client set earlier; page callbacks for this view now go to the new
        // PageWebViewClient.
        this.activity.getBinding().privacyWebView.setWebViewClient(new PageWebViewClient(this.activity, 1));
        return Unit.INSTANCE;
    }
}
