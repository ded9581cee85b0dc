/*
 * Declares the single method that injects a HomeActivity instance.
 */
package app.home;

import com.soltezo.finder.planner.gss.HomeActivity;

public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity target);
}
