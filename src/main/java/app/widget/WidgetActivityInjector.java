/*
 * Declares one injection entry point, taking a FamousPlacesActivity.
 */
package app.widget;

import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity;

public interface WidgetActivityInjector {
    void injectFamousPlacesActivity(FamousPlacesActivity target);
}
