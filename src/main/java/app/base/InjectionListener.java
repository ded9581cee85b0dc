/*
 * Once registered as a context-available callback, it runs injectDependencies on the stored
 * activity when the context arrives, whatever the action value or the context passed.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionListener implements OnContextAvailableListener {
    public final int action;
    public final BaseActivity activity;

    public InjectionListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectDependencies();
    }
}
