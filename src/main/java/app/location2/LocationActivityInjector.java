/*
 * Declares the single method that injects a MyLocationActivity instance.
 */
package app.location2;

import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity;

public interface LocationActivityInjector {
    void injectMyLocationActivity(MyLocationActivity target);
}
