/*
 * Covers first-launch routing and language choice: the splash hands off to the language picker or
 * to home depending on a stored first-time flag, onboarding pages end on the premium screen, and a
 * chosen language code is stored and used for the next screen's locale. The splashNext helper
 * launches the splash the way the launcher does and waits out its delays; tapLanguageRow lays out
 * the language list so a row can be clicked. Tests run against the real application class, so its
 * shared preferences are the ones the screens read.
 */
package com.soltezo.finder.planner.gss.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.onboarding.OnboardingActivity
import com.soltezo.finder.planner.gss.ui.settings.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.SplashActivity
import com.soltezo.finder.planner.gss.ui.base.AppClass
import java.time.Duration

/**
 * Using AppClass makes the screens see the same preference store the tests write to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppClass::class)
class OnboardingLanguageTest {

    /**
     * Starts the splash with a launcher intent, advances the main looper 15 seconds so any timed
     * hand-off runs, and returns the intent the splash started; the splash must have finished by
     * then.
     */
    private fun splashNext(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashOpensTheLanguageScreenFromSplashOnFirstLaunch() {
        val next = splashNext()
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
        // The isFromSplash extra marks the first-launch path and is read again by later screens.
        assertTrue(next.getBooleanExtra("isFromSplash", false))
    }

    /**
     * Writing false under IS_FIRST_TIME_KEY makes the app treat this as a later launch.
     */
    @Test
    fun splashOpensHomeOnALaterLaunch() {
        (RuntimeEnvironment.getApplication() as AppClass).mySharedPreference.preferences.edit()
            .putBoolean("IS_FIRST_TIME_KEY", false).commit()
        // AdConfig's later-launch flags (languageAfterSplash, onboardingAfterSplash) are off.
        assertEquals(HomeActivity::class.java.name, splashNext().component?.className)
    }

    @Test
    fun nextButtonWalksThePagesAndEndsOnPremiumOnFirstLaunch() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // For n pages, n - 1 presses reach the last page; idling after each lets the pager settle.
        repeat(activity.pageCount - 1) {
            activity.binding.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(activity.pageCount - 1, activity.binding.viewPager.currentItem)
        // The press on the last page leaves onboarding instead of turning a page.
        activity.binding.nextButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("isFromSplash", false))
        assertTrue(activity.isFinishing)
    }

    /**
     * Measures and lays out the list at a full 1080 by 1920 so rows exist, then clicks the row at
     * the given adapter position.
     */
    private fun tapLanguageRow(activity: LanguageActivity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.languagesRecycler)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aPickedLanguageIsStoredAndAppliedToTheNextScreen() {
        val intent = Intent().putExtra("isFromSplash", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        // Row 1 stores the language code "ar" at once, before the done button is pressed.
        tapLanguageRow(activity, 1)
        assertEquals("ar", activity.pref.getLanguage())
        activity.findViewById<View>(R.id.actionText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next = shadowOf(activity).nextStartedActivity
        // The next screen is built from whatever class the intent names, so the check holds for
        // whichever screen follows the picker.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<out android.app.Activity>
        val screen = Robolectric.buildActivity(type, next).setup().get()
        // The stored code must reach the new screen's configuration, whose first locale is then
        // Arabic.
        assertEquals("ar", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun doneWithNoLanguageChosenIsRefused() {
        val intent = Intent().putExtra("isFromSplash", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.actionText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Select language first", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun settingsShowsTheLanguagePickedFromIt() {
        // Settings is created first and kept as a controller so it can be paused and resumed after
        // the language screen closes.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Opened without the isFromSplash extra, the picker finishes itself after done.
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        tapLanguageRow(language, 4)
        language.findViewById<View>(R.id.actionText)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(language.isFinishing)
        // Resuming settings makes it re-read the stored language, so its label shows the name for
        // row 4.
        settings.pause().resume()
        assertEquals("Deutsch", settings.get().binding.languageFlagName.text.toString())
    }
}
