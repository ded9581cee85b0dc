/*
 * An interface with a single injection method that takes a MapNavigatorActivity.
 */
package map.navigator.ui;

import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity;

public interface NavigatorActivityInjector {
    void injectMapNavigatorActivity(MapNavigatorActivity target);
}
