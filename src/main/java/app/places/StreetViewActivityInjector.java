/*
 * Declares one injection entry point, taking the StreetViewActivity to inject.
 */
package app.places;

import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity;

public interface StreetViewActivityInjector {
    void injectStreetViewActivity(StreetViewActivity target);
}
