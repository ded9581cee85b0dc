package app.base;

public final class ActionListener implements d.a_2 {
    public final int action;
    public final BaseActivity activity;

    public ActionListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override // d.a_2
    public final void a(c.l_2 context) {
        // Any nonzero action runs the delegate calls around the androidx:appcompat key. Only
        // action 0 injects dependencies.
        if (this.action != 0) {
            BaseActivity componentActivity = this.activity;
            h.k_2 delegate = componentActivity.w();
            delegate.a();
            componentActivity.d.b.a("androidx:appcompat");
            delegate.c();
            return;
        }
        this.activity.injectDependencies();
    }
}
