/*
 * Adapts the platform OnBackAnimationCallback to the BackCallback interface, wrapping each
 * platform BackEvent in a BackEventData before forwarding it.
 */
package backgesture;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import activity.BackEventData;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    public final BackCallback callback;
    public final AdViewHolder owner;

    public BackCallbackAdapter(AdViewHolder adViewHolder, BackCallback backCallback) {
        this.owner = adViewHolder;
        this.callback = backCallback;
    }

    /**
     * Cancel, progress and start are forwarded only while the owner's callback field is non-null.
     * Invoke is forwarded even when that field is null.
     */
    public final void onBackCancelled() {
        if (this.owner.callback != null) {
            this.callback.onBackCancelled();
        }
    }

    public final void onBackInvoked() {
        this.callback.onBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (this.owner.callback != null) {
            this.callback.onBackProgressed(new BackEventData(backEvent));
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (this.owner.callback != null) {
            this.callback.onBackStarted(new BackEventData(backEvent));
        }
    }
}
