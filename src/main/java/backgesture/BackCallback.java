package backgesture;

import androidx.activity.BackEventCompat;

/**
 * Back-gesture events in platform-neutral form, with BackEventCompat wrapping the platform
 * BackEvent.
 */
public interface BackCallback {
    void onBackCancelled();

    void onBackInvoked();

    void onBackProgressed(BackEventCompat backEventData);

    void onBackStarted(BackEventCompat backEventData);
}
