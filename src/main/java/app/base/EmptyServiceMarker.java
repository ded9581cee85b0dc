/*
 * Empty implementation of BackgroundServiceInjector for a service that needs no fields injected.
 */
package app.base;

import app.service.BackgroundServiceInjector;

public final class EmptyServiceMarker implements BackgroundServiceInjector {
    public EmptyServiceMarker() {
    }
}
