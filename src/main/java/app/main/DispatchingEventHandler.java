/*
 * Adapts the consent form's dismissed callback to the TaskDispatcher, passing the FormError
 * through unchanged to onConsentUpdated.
 */
package app.main;

import app.dispatch.TaskDispatcher;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class DispatchingEventHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final TaskDispatcher delegate;

    public DispatchingEventHandler(TaskDispatcher taskDispatcher) {
        this.delegate = taskDispatcher;
    }

    public final void onConsentFormDismissed(FormError event) {
        this.delegate.onConsentUpdated(event);
    }
}
