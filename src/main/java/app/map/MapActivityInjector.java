/*
 * Declares the single method that injects a SatelliteViewActivity instance.
 */
package app.map;

import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity;

public interface MapActivityInjector {
    void injectSatelliteViewActivity(SatelliteViewActivity target);
}
