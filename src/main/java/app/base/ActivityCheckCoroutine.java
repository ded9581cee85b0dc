package app.base;

import W6.w_2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityCheckCoroutine extends d7.i implements m7.p_2 {
    public final BaseActivity activity;

    public ActivityCheckCoroutine(BaseActivity baseActivity, b7.d_2 continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final b7.d_2 create(Object obj, b7.d_2 continuation) {
        return new ActivityCheckCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new instance bound to the same activity and runs its body immediately.
        return ((ActivityCheckCoroutine) create((CoroutineScope) obj, (b7.d_2) continuation)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c7.a_2 coroutineSingletons = c7.a_2.COROUTINE_SUSPENDED;
        a.b_2.y(obj);
        // The dialog is shown only while the activity is neither finishing nor destroyed, because
        // a window cannot be attached to a dead activity.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            BaseActivity.showLoadingDialog(this.activity);
        }
        return w_2.a;
    }
}
