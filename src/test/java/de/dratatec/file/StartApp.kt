package de.dratatec.file

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start: Robolectric hosts the app as a phone would. It opens the manifest's launcher activity,
 * or the one named by -Dstart (as `am start -n` does), lets the main looper run for -Dstart.seconds,
 * opens each activity that a screen starts, and prints and screenshots each screen shown to
 * target/screens/. Run it with `mvn -q test -Dtest=StartApp [-Dstart=de.dratatec.file.MainActivity]`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val first = System.getProperty("start")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val seconds = System.getProperty("start.seconds", "20").toLong()
        File("target/screens").mkdirs()
        var shown = 0
        var next: Intent? = first
        for (tick in 0 until seconds * 4) {
            while (next != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, next).setup().get()
                shown++
                println("screen $shown: ${cls.name}")
                screenshot(activity, File("target/screens/$shown-${cls.simpleName}.png"))
                next = shadowOf(app).nextStartedActivity
            }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            next = shadowOf(app).nextStartedActivity
        }
    }

    private fun screenshot(activity: Activity, file: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
