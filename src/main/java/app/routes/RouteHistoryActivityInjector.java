/*
 * Declares one injection entry point, taking a RouteFinderActivity.
 */
package app.routes;

import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity;

public interface RouteHistoryActivityInjector {
    void injectRouteFinderActivity(RouteFinderActivity target);
}
