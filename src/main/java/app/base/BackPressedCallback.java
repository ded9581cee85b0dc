/*
 * Back-press handler for a BaseActivity: it detaches the native ad controller's load callback and
 * then rebuilds the activity's layout.
 */
package app.base;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final BaseActivity activity;

    public BackPressedCallback(BaseActivity baseActivity) {
        // Passing true makes the callback enabled from the start, so it takes back presses as soon
        // as it is registered.
        super(true);
        this.activity = baseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.getNativeAdController().setLoadCallback(null);
        this.activity.initLayout();
    }
}
