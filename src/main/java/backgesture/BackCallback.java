package backgesture;

import activity.BackEventData;

/**
 * Back-gesture events in platform-neutral form, with BackEventData wrapping the platform
 * BackEvent.
 */
public interface BackCallback {
    void onBackCancelled();

    void onBackInvoked();

    void onBackProgressed(BackEventData backEventData);

    void onBackStarted(BackEventData backEventData);
}
