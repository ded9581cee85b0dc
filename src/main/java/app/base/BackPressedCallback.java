package app.base;

import c.z;

public final class BackPressedCallback extends z {
    public final BaseActivity activity;

    public BackPressedCallback(BaseActivity baseActivity) {
        super(true);
        this.activity = baseActivity;
    }

    @Override // c.z
    public final void b() {
        // The native ad controller is handed null before the layout is rebuilt.
        this.activity.getNativeAdController().l(null);
        this.activity.initLayout();
    }
}
