/*
 * Checks the app's launch paths under Robolectric. These are the first cold start through the
 * privacy screen, later cold starts that show an open ad or a held interstitial at the splash, the
 * remote-config defaults reaching AdListCache, and warm starts that bring in HotMVIActivity. Ad
 * state lives in process-wide singletons, so setUp empties ScreenOpenMemory, InsertMemory and
 * AdListCache before every test. Ads are detected by recording views added to each new activity's
 * root, and screen changes by the intents AppHost reports as started.
 */
package de.dratatec.file

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.splashad.api.ATSplashAdListener
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.HotMVIActivity
import de.dratatec.file.view.MVISplashActivity
import de.dratatec.file.view.MVISplashPrivacyActivity
import de.dratatec.file.view.ac.FileAndAlbumActivity
import de.dratatec.file.view.ac.HomeMVIActivity
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Cold start (splash, privacy, home), warm start (hot screen) and the remote config read at the splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = AppHost.app

    @Before
    fun setUp() {
        AppHost.installProviders()
        // A new process starts with no ads held and no ad list.
        ScreenOpenMemory.mMap.clear()
        InsertMemory.insertMemory.clear()
        AdListCache.adList = null
    }

    /** Lifecycle callbacks that do nothing but what a test overrides. */
    private open class Callbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Every view that gets put into a screen's root (where the open ad goes) from now on. */
    private fun viewsAddedToScreens(): List<View> {
        val added = mutableListOf<View>()
        // The callbacks stay registered for the rest of the test and fill the returned list later,
        // so a caller must call this before launching the screen it watches.
        app.registerActivityLifecycleCallbacks(object : Callbacks() {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
                    .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) { added += child }
                        override fun onChildViewRemoved(parent: View, child: View) {}
                    })
            }
        })
        return added
    }

    /**
     * Casts every recorded view to TextView, so any other kind of view added to a root makes the
     * test fail here.
     */
    private fun List<View>.adTexts() = map { (it as TextView).text.toString() }

    /**
     * The !! fails if the package has no launcher activity.
     */
    private fun launch() = AppHost.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun Intent.target() = component?.className

    @Test
    fun firstColdStart_privacyOkStoresFirstAndOpensHome() {
        val splash = launch()
        assertTrue(splash is MVISplashActivity)
        AppHost.idle(500)
        // 500 ms after launch the splash has started the privacy screen and is finishing, and
        // "first" is still unset.
        val next = AppHost.started()!!
        assertEquals(MVISplashPrivacyActivity::class.java.name, next.target())
        assertTrue(splash.isFinishing)
        assertFalse(SpUtils(app).getSpValue("first", false))

        val privacy = AppHost.open(next)
        privacy.findViewById<View>(R.id.btn_ok).performClick()
        AppHost.idle(100)
        assertEquals(HomeMVIActivity::class.java.name, AppHost.started()!!.target())
        assertTrue(privacy.isFinishing)
        // Only the OK tap stores "first" as true.
        assertTrue(SpUtils(app).getSpValue("first", false))
    }

    @Test
    fun privacyScreen_closeStoresNothing_okAfterNoOpenAdStillOpensHome() {
        val closed = AppHost.open(MVISplashPrivacyActivity::class.java)
        // Empties what opening the screen started, so the null check after close concerns only the
        // close.
        while (AppHost.started() != null) Unit
        closed.findViewById<View>(R.id.close).performClick()
        AppHost.idle(100)
        assertTrue(closed.isFinishing)
        // Close finishes the screen without starting anything.
        assertNull(AppHost.started())
        assertFalse(SpUtils(app).getSpValue("first", false))

        // Opens the screen again with isShow set to false; OK must still lead home and store
        // "first".
        val privacy = AppHost.open(MVISplashPrivacyActivity::class.java) { putExtra("isShow", false) }
        while (AppHost.started() != null) Unit
        privacy.findViewById<View>(R.id.btn_ok).performClick()
        AppHost.idle(500)
        assertEquals(HomeMVIActivity::class.java.name, AppHost.started()!!.target())
        assertTrue(SpUtils(app).getSpValue("first", false))
    }

    @Test
    fun laterColdStart_showsOpenAdInSplashThenHome() {
        // Marks the app as started before, so the splash skips the privacy screen.
        SpUtils(app).putSpValue("first", true)
        val added = viewsAddedToScreens()
        val splash = launch()
        AppHost.idle(500)
        assertEquals(listOf("Ad"), added.adTexts())
        val home = AppHost.started()!!
        assertEquals(HomeMVIActivity::class.java.name, home.target())
        assertTrue(home.getBooleanExtra("isShow", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterColdStart_withNoOpenAdShowsTheHeldInterstitialThenHome() {
        SpUtils(app).putSpValue("first", true)
        // Cleared here so that its being true at the end comes from this launch.
        InsertMemory.sInsert = false
        // An interstitial is already held from before.
        InsertMemory.loadInsert(Robolectric.buildActivity(MVISplashActivity::class.java).get(), "Cold_Insert")
        AppHost.idle()
        val added = viewsAddedToScreens()
        // The open ad's network answers "no fill" once the splash is started, before its load comes in.
        app.registerActivityLifecycleCallbacks(object : Callbacks() {
            override fun onActivityPostStarted(activity: Activity) {
                // Reads private fields by reflection and returns while no open ad is held yet;
                // otherwise it calls the ad's listener with onNoAdError(null) as the no-fill
                // answer.
                val openAd = ReflectionHelpers.getField<Any>(ScreenOpenMemory.mMap["OPEN_MEMORY"], "mScreenOpenAd") ?: return
                ReflectionHelpers.getField<ATSplashAdListener>(openAd, "listener").onNoAdError(null)
            }
        })
        val splash = launch()
        AppHost.idle(500)
        // No open-ad view was added to any screen.
        assertTrue(added.isEmpty())
        assertTrue(InsertMemory.sInsert)
        val home = AppHost.started()!!
        assertEquals(HomeMVIActivity::class.java.name, home.target())
        assertTrue(home.getBooleanExtra("isShow", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun remoteConfigDefaults_reachAdListCache() {
        launch()
        AppHost.idle(100)
        val list = AdListCache.adList!!
        // Only the order of the first four entries is fixed; any later entries are not checked.
        assertEquals(listOf("Cold_Open", "Cold_Insert", "Warm_Open", "Warm_Insert"), list.adList.take(4).map { it.name })
        assertTrue(list.isRefreshTime)
        // The default refresh interval is 30000 ms, that is 30 s.
        assertEquals(30000L, list.refreshTime)
    }

    @Test
    fun warmStart_hotScreenShowsOpenAdThenLeavesTheScreenBefore() {
        val controller = Robolectric.buildActivity(SettingMVIActivity::class.java).setup()
        // Empties what the settings screen started, so only the return to foreground is observed
        // below.
        while (AppHost.started() != null) Unit
        // Pausing and stopping puts the app in the background, which starts nothing on its own.
        controller.pause().stop()
        AppHost.idle(100)
        assertNull(AppHost.started())

        // Coming back starts HotMVIActivity, and the exact equality on flags means
        // FLAG_ACTIVITY_NEW_TASK is the only flag set.
        controller.restart().resume()
        val intent = AppHost.started()!!
        assertEquals(HotMVIActivity::class.java.name, intent.target())
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val added = viewsAddedToScreens()
        val hot = AppHost.open(intent)
        AppHost.idle(3000)
        // The open ad loaded when the hot screen came up is still fresh 2 s later, so it shows.
        assertEquals(listOf("Ad"), added.adTexts())
        assertTrue(hot.isFinishing)
        // The hot screen finishes itself, while the settings screen beneath it stays.
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun warmStart_returnFromThePictureChooserSkipsTheHotScreenOnce() {
        // Granting these permissions lets the chooser open without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(FileAndAlbumActivity::class.java).setup()
        // Tapping add and then selectAlbum opens the picture chooser.
        controller.get().viewBinding!!.add.performClick()
        controller.get().viewBinding!!.selectAlbum.performClick()
        AppHost.idle(100)
        while (AppHost.started() != null) Unit
        // The chooser covers the screen and hands back; no hot screen comes in between.
        controller.pause().stop().restart().resume()
        assertNull(AppHost.started())
        // The next time the app comes back, the hot screen shows as usual.
        controller.pause().stop().restart().resume()
        assertEquals(HotMVIActivity::class.java.name, AppHost.started()!!.target())
    }
}
