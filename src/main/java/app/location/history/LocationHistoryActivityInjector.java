/*
 * Declares the single method that injects a HistoryMyLocationActivity instance.
 */
package app.location.history;

import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity;

public interface LocationHistoryActivityInjector {
    void injectHistoryMyLocationActivity(HistoryMyLocationActivity target);
}
