/*
 * Declares the single method that injects a MoreFragment instance.
 */
package app.home;

import com.soltezo.finder.planner.gss.ui.more_features.MoreFragment;

public interface HomeListFragmentInjector {
    void injectMoreFragment(MoreFragment target);
}
