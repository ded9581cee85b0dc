/*
 * Loops from the launch intent: build the activity through Robolectric's full setup, pump the main
 * looper until it starts another, finishes or times out, save its decor view, then treat the
 * started intent as the next screen. The walk ends when nothing is started, when the started
 * intent names no class, or when MAX_SCREENS is reached. NATIVE graphics mode draws real pixels,
 * and at 411×891 dp and xhdpi a full-window picture is 822×1782 px.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The README's start command (not part of the test run): launches the manifest's launcher activity in Robolectric as
 * a device would, lets the app run with the stand-ins, follows it from screen to screen until it settles, prints each
 * screen it reaches and saves a picture of each under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File("target/screens").apply { mkdirs() }
        // Null without a launcher activity, and then no screen is opened.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screen++
            println("screen $screen: ${type.simpleName} ${intent.extras?.keySet()?.associateWith { intent?.extras?.get(it) } ?: ""}")
            var next: Intent? = null
            var waited = 0L
            // At most 200 steps of 100 ms looper time; the 5 ms real sleep lets background threads
            // post their results.
            while (next == null && waited < SETTLE_MS && !activity.isFinishing) {
                ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
                waited += STEP_MS
                // Starts made through the application context are recorded on the application, so
                // it is checked too.
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            }
            save(activity, File(out, "%02d-%s.png".format(screen, type.simpleName)))
            // An intent without a component names no activity class to build, so the walk ends
            // here.
            if (next != null && next.component == null) {
                println("hands on to another app: ${next.action} ${next.data ?: ""}")
                next = null
            }
            intent = next
        }
        println("settled after $screen screen(s); pictures in ${out.absolutePath}")
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        // createBitmap rejects a zero size, so a window that was never laid out gives no picture.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 10
        const val SETTLE_MS = 20_000L
        const val STEP_MS = 100L
    }
}
