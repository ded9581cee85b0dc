/*
 * Declares one injection entry point, taking a VoiceNavigationStartActivity.
 */
package app.start;

import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity;

public interface StartActivityInjector {
    void injectVoiceNavigationStartActivity(VoiceNavigationStartActivity target);
}
