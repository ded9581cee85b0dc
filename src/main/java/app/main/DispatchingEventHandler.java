package app.main;

import app.dispatch.TaskDispatcher;

import events.Event;
import events.EventListener;

public final class DispatchingEventHandler implements EventListener {
    public final TaskDispatcher delegate;

    public DispatchingEventHandler(TaskDispatcher taskDispatcher) {
        this.delegate = taskDispatcher;
    }

    /**
     * Every event goes to the delegate's onConsentUpdated, whatever kind it is.
     */
    public final void dispatch(Event event) {
        this.delegate.onConsentUpdated(event);
    }
}
