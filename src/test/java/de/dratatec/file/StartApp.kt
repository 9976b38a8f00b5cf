/*
 * The loop runs seconds × 4 ticks. Within a tick it first opens every screen the previous one
 * started, screenshotting each after 100 ms, and only then lets the looper run. next starts as the
 * -Dstart class or the launcher intent, and the !! fails when the package declares no launcher
 * activity.
 */
package de.dratatec.file

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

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
        val app = AppHost.app
        AppHost.installProviders()
        val seconds = System.getProperty("start.seconds", "20").toLong()
        var next: Intent? = System.getProperty("start")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var shown = 0
        // With the default 20 seconds this gives 80 ticks.
        for (tick in 0 until seconds * 4) {
            while (next != null) {
                val activity = AppHost.open(next)
                shown++
                println("screen $shown: ${activity.javaClass.name}")
                AppHost.idle(100)
                AppHost.screenshot(activity, File("target/screens/$shown-${activity.javaClass.simpleName}.png"))
                // A screen started during its own 100 ms idle is opened at once, in the same tick.
                next = AppHost.started()
            }
            AppHost.idle(250, 50)
            next = AppHost.started()
        }
    }
}
