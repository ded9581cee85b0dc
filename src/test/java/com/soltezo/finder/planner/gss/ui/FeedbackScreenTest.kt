/*
 * Drives the feedback screen under Robolectric through one long scenario: submitting with nothing
 * chosen, choosing only the last chip with no text, then choosing the first chip, typing text and
 * picking an image. Every press goes through a local submit helper that advances the main looper
 * first. The test checks the toast for each refusal, makes intents fail to resolve to show the
 * screen stays open when no mail app exists, then lets the send intent through and reads its
 * action, attached image URIs and body text.
 */
package com.soltezo.finder.planner.gss.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.soltezo.finder.planner.gss.R
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Settings > Feedback: what the submit button refuses, and the mail it hands on. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    /**
     * The application is needed for its shadow, which records activities started through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun feedbackNeedsAnOptionAndOthersTextThenMailsOptionsTextAndImages() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val chips = screen.requireViewById<ChipGroup>(R.id.chipGroup)
        // Advances the main looper clock by 1100 ms and runs everything due before pressing, so
        // work posted by the previous press has finished and each press starts from a settled
        // state.
        fun submit() {
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
            screen.requireViewById<View>(R.id.submitButton).performClick()
        }
        submit()
        assertEquals(screen.getString(R.string.please_select_options), ShadowToast.getTextOfLatestToast())

        // The last chip is the option that needs typed text; with it alone and the box empty, the
        // press is refused with the blank-text message and nothing starts.
        val other = chips.getChildAt(chips.childCount - 1) as Chip
        other.performClick()
        submit()
        assertEquals(screen.getString(R.string.error_blank_other_feedback), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        val first = chips.getChildAt(0) as Chip
        first.performClick()
        screen.requireViewById<EditText>(R.id.etFeedback).setText("The map is slow")
        val images = screen.requireViewById<RecyclerView>(R.id.imagesRecycler)
        // A RecyclerView creates no rows until it is measured and laid out; 1080 wide and at most
        // 400 high gives it room for at least the first image cell.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        images.layout(0, 0, 1080, 400)
        images.getChildAt(0).requireViewById<View>(R.id.ivImage).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // Delivers the picked image back as a successful result, as the gallery would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        // With no mail app the screen stays, keeping what was typed, for another try.
        shadowOf(app).checkActivities(true)
        submit()
        assertEquals("Gmail app is not installed.", ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
        // With checking off the send intent is only recorded, so the screen goes on and finishes.
        shadowOf(app).checkActivities(false)
        submit()

        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals(arrayListOf(image), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body holds each selected chip's text followed by a newline, in chip order, then the
        // typed text after "Feedback: ".
        assertTrue(body, body.contains("${first.text}\n${other.text}\n") && body.contains("Feedback: The map is slow"))
        assertTrue(screen.isFinishing)
    }
}
