/*
 * Besides running the host, this file holds the tests' fixtures: a gallery provider, a red and
 * blue photo, small JPEGs, and a package-manager entry for a PDF viewer. started and startedOf
 * consume Robolectric's queue of started intents, so each intent is seen only once. recordGrants
 * puts a wrapper around an activity's base context to capture the Uri grants it makes.
 * OpenedScreens keeps the controllers a test opens so that teardown can destroy them, and the View
 * and RecyclerView extensions click rows or read them, idling after each tap so that posted work
 * has run.
 */
package de.dratatec.file

import android.app.Activity
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The host's part that Robolectric leaves to its user, shared by the start and the tests: the
 * manifest's content providers are created, screens are opened from intents, the main looper runs
 * while background threads get real time, and a screen can be drawn to a PNG.
 */
object AppHost {

    /**
     * This is read on every use, because Robolectric makes a new application for each test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    fun installProviders() {
        // FileProvider keeps each authority's roots in a static cache; each test's application has
        // its own files folder, as each process on a phone has.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Every provider declared in the manifest is built and attached with its declared info, so
        // authorities such as the FileProvider resolve in tests.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
            .providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
    }

    fun open(intent: Intent): Activity {
        // The class comes from the intent's explicit component; an intent without one fails on the
        // !!.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * extras is applied to a new explicit intent for cls, and the resulting activity is cast back
     * to cls.
     */
    fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        cls.cast(open(Intent(app, cls).apply(extras)))

    /** Runs the main looper for [ms] of its clock, giving background threads real time too. */
    fun idle(ms: Long = 0, realMs: Long = 20) {
        // Example: idle(600) runs 250, 250 and then 100 ms of looper time, each after a real sleep
        // of realMs; idle(0) still runs once, with zero looper time, which runs only the tasks
        // already due.
        var left = ms
        do {
            Thread.sleep(realMs)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 250)))
            left -= 250
        } while (left > 0)
    }

    /** Runs the main looper slowly (10 ms of its clock per 50 ms) until [done], e.g. Glide placed a picture. */
    fun settle(done: () -> Boolean) {
        // After 10 s of real time this gives up without failing, leaving the caller's asserts to
        // report what is actually shown.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) idle(10, 50)
    }

    /** The next activity that a screen or the application started, or null. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** The next started intent for [cls], skipping others (the hot screen the application opens). */
    fun startedOf(cls: Class<*>): Intent? =
        generateSequence { started() }.firstOrNull { it.component?.className == cls.name }

    /** Records the Uri reads that [activity] grants, as (package, Uri); the host drops grants. */
    fun recordGrants(activity: Activity) = mutableListOf<Pair<String, Uri>>().also { grants ->
        ReflectionHelpers.setField(activity, "mBase", object : ContextWrapper(activity.baseContext) {
            // Because the activity's base context is replaced by this wrapper, its
            // grantUriPermission calls end up here; they are recorded and never reach the
            // framework.
            override fun grantUriPermission(toPackage: String, uri: Uri, modeFlags: Int) {
                grants += toPackage to uri
            }
        })
    }

    /** A gallery's media provider: the DATA column holds the file path that the Uri names. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { addRow(arrayOf(uri.path)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** A 200x100 JPEG in the cache folder, its left half red and its right half blue. */
    fun redBluePhoto() = File(app.cacheDir, "photo.jpg").apply {
        val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The blue rectangle covers x from 100 to 200, so a crop of (0, 0, 100, 100) keeps only
        // red.
        Canvas(photo).drawRect(100f, 0f, 200f, 100f, Paint().apply { color = Color.BLUE })
        outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** Installs an app that views PDF files, so a view intent for one has somewhere to go. */
    fun installPdfViewer() {
        // The view filter for application/pdf in the default category lets a PDF view intent
        // resolve to this component.
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.View")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /** A small JPEG in the app's image folder; its path. */
    fun jpeg(name: String) = File(app.filesDir, "image/$name.jpg").apply {
        // The image folder under filesDir is created first; calling this again with the same name
        // overwrites the same file.
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }.absolutePath

    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // A decor view that has not been laid out has zero size, which createBitmap would reject,
        // so in that case no file is written.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** A tap, then the main looper runs on. */
/** The screens a test opens, each destroyed again by [closeAll]. */
class OpenedScreens {
    /**
     * Controllers are kept in the order they were opened; closeAll pauses, stops and destroys each
     * one.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        // 100 ms of looper time lets the new screen finish its posted start-up work before the
        // test reads it.
        AppHost.idle(100)
        return controller.get()
    }

    fun closeAll() = controllers.forEach { it.pause().stop().destroy() }
}

fun View.tap() { performClick(); AppHost.idle(100) }

/** The back key, pressed and let go. */
fun Activity.pressBack() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
    .forEach { dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

/**
 * Only a bound view holder can be tapped; a position with no holder, such as one scrolled off
 * screen, fails on the !!.
 */
fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.tap()

/** The text of view [textId] in each item, in list order. */
fun RecyclerView.names(textId: Int) = (0 until adapter!!.itemCount)
    .map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(textId).text.toString() }
