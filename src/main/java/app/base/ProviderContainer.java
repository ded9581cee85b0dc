package app.base;

public final class ProviderContainer implements M6.a_2, M6.e_2, O6.a_2 {
    public final AppComponent appComponent;
    public final P6.c_2 lifecycleProvider;
    public final ProviderContainer self = this;

    public ProviderContainer(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Uses the no-argument SwitchProvider, so the wrapped provider yields id-0 objects.
        this.lifecycleProvider = P6.a_2.a(new SwitchProvider());
    }
}
