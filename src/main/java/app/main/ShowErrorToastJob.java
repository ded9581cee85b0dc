/*
 * Coroutine body that shows an exception's message as a short toast on the application context.
 * Each invoke builds a fresh instance through create and runs it once; if no app context has been
 * set, nothing is shown.
 */
package app.main;

import android.content.Context;
import android.widget.Toast;

import com.soltezo.finder.planner.gss.ui.base.AppClass;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ShowErrorToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;

    public ShowErrorToastJob(Exception exc, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorToastJob(this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ShowErrorToastJob job = (ShowErrorToastJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // String.valueOf turns a null message into the text "null" rather than failing.
        String message = String.valueOf(this.error.getMessage());
        Context context = AppClass.appContext;
        if (context != null) {
            // Duration 0 is Toast.LENGTH_SHORT. Toasts need a thread with a Looper, normally the
            // main thread, so the dispatcher this job runs on matters.
            Toast.makeText(context, message, 0).show();
        }
        return Unit.INSTANCE;
    }
}
