/*
 * Declares one injection entry point, taking a SettingsFragment.
 */
package app.settings.ui;

import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment target);
}
