/*
 * Holds the AppComponent and a retained-lifecycle provider that is shared by the injectors.
 */
package app.base;

public final class ProviderContainer {
    public final AppComponent appComponent;
    public final javax.inject.Provider<Object> lifecycleProvider;
    public final ProviderContainer self = this;

    public ProviderContainer(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck caches the first object the SwitchProvider makes, so every get on this field
        // returns that same lifecycle.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchProvider());
    }
}
