/*
 * Wraps a factory so that its value is created once and then reused, using double-checked locking
 * over volatile fields. of builds the wrapper with the sentinel in place, and get reads without a
 * lock first, locking only while the sentinel is still there.
 */
package app.inject;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScopedProvider
implements Provider {
    /**
     * Marks "no value yet", so a null result from the factory is still cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Factory factory;
    public volatile Object instance;

    public static Provider of(Factory factory) {
        // Returns an argument that is already a ScopedProvider as is, so it is not wrapped twice.
        if ((Object)factory instanceof ScopedProvider) {
            return factory;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.factory = factory;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object object = this.instance;
        Object object2 = object;
        if (object == UNINITIALIZED) {
            ScopedProvider scopedProvider = this;
            synchronized (scopedProvider) {
                object2 = this.instance;
                if (object2 == UNINITIALIZED) {
                    object = this.factory.get();
                    // A value stored meanwhile by a recursive call must match the one just created.
                    object2 = this.instance;
                    if (object2 != UNINITIALIZED && object2 != object) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + object2 + " & " + object + ". This is likely due to a circular dependency.");
                    }
                    this.instance = object;
                    // Dropping the factory after the first store lets it be collected; later calls
                    // never reach it.
                    this.factory = null;
                    object2 = object;
                }
            }
        }
        return object2;
    }
}
