/*
 * Declares one injection entry point, taking a SettingsActivity.
 */
package app.settings.ui;

import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity;

public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity target);
}
