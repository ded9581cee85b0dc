/*
 * Provider of RetainedLifecycleImpl objects, used by ProviderContainer's lifecycle field, which
 * wraps it so that only one instance is ever handed out.
 */
package app.base;

import app.binding.LocationRepository;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Gives a new retained lifecycle on every call.
 */
public final class SwitchProvider implements javax.inject.Provider<Object> {
    public final int id;

    public SwitchProvider() {
        this.id = 0;
    }

    @Override
    public final Object get() {
        int i = this.id;
        return new RetainedLifecycleImpl();
    }

    public SwitchProvider(LocationRepository locationRepository, int i) {
        // The repository argument is not stored; only the id is kept.
        this.id = i;
    }
}
