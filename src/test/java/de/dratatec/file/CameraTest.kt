/*
 * Robolectric tests for HomeMVICameraActivity in batch and single-shot mode. openCamera builds the
 * screen with the isFile extra, idles the looper and drains the intents started while opening, and
 * tearDown destroys the controller afterwards. shoot clicks the shutter and idles once for each
 * shot. The tests check the thumbnail list and its limit of ten, the grid, zoom and torch
 * controls, the back confirmation, and the paths handed to the next screen. field reads private
 * fields by reflection to see the camera control's state.
 */
package de.dratatec.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.HomeMVICameraActivity
import de.dratatec.file.view.fr.ac.TakePhotoTextActivity
import de.dratatec.file.view.fr.ac.dialog.CameraBackDialog
import de.dratatec.file.view.fr.ac.dialog.CameraMaxImageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The camera screen, in batch ("File") and single-shot mode, with the CameraX stand-in. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {

    /**
     * The controller is kept so that tearDown can destroy the screen; it stays null when a test
     * failed before opening one.
     */
    private var controller: ActivityController<HomeMVICameraActivity>? = null

    @Before
    fun setUp() = AppHost.installProviders()

    @After
    fun tearDown() {
        // The ?. chain does nothing when no screen was opened.
        controller?.pause()?.stop()?.destroy()
    }

    private fun openCamera(isFile: String?): HomeMVICameraActivity {
        val intent = Intent(AppHost.app, HomeMVICameraActivity::class.java).putExtra("isFile", isFile)
        controller = Robolectric.buildActivity(HomeMVICameraActivity::class.java, intent).setup()
        AppHost.idle(100)
        // Each started() call removes one intent, so this loop empties the queue before the test
        // checks what the camera starts.
        while (AppHost.started() != null) Unit // the hot screen the application opens first
        return controller!!.get()
    }

    private fun HomeMVICameraActivity.shoot(times: Int = 1) = repeat(times) {
        viewBinding!!.cameraClick.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A real 2 ms pause between shots keeps two shots from falling in the same millisecond,
        // and file names carry milliseconds.
        Thread.sleep(2)
    }

    /**
     * This reads only a field declared on the object's own class, not an inherited one; an unknown
     * name throws NoSuchFieldException.
     */
    private fun Any.field(name: String): Any? =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun batchShotsAreListedLimitedToTenAndHandedToTheReview() {
        val camera = openCamera("File")
        val b = camera.viewBinding!!
        val list = b.cameraRecycleView
        // Next stays invisible until at least one shot exists.
        assertEquals(View.INVISIBLE, b.cameraNext.visibility)

        b.cameraGrid.performClick()
        assertEquals(View.VISIBLE, b.con.visibility)
        b.cameraGrid.performClick()
        assertEquals(View.INVISIBLE, b.con.visibility)

        // The private mCamera and its cameraControl hold the zoom and torch state that the seek
        // bar and flash button set.
        val control = camera.field("mCamera")!!.field("cameraControl")!!
        // The test expects progress 40 to become a linear zoom of 0.4, i.e. progress divided by
        // 100.
        b.seekbar.progress = 40
        assertEquals(0.4f, control.field("linearZoom") as Float, 0.001f)
        b.cameraFlashClick.performClick()
        assertEquals(true, control.field("torch"))
        b.cameraFlashClick.performClick()
        assertEquals(false, control.field("torch"))

        camera.shoot(10)
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.cameraNext.visibility)
        // The eleventh shot is refused: CameraMaxImageDialog is shown and the list stays at 10.
        camera.shoot()
        assertTrue(ShadowDialog.getLatestDialog() is CameraMaxImageDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(10, list.adapter!!.itemCount)
        ShadowDialog.getLatestDialog().dismiss()

        AppHost.idle(100)
        // Tapping a thumbnail removes it, so 10 becomes 9.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(9, list.adapter!!.itemCount)

        b.cameraNext.performClick()
        // Next hands the 9 remaining file paths on as the list extra and finishes the camera.
        val next = AppHost.started()!!
        assertEquals(CameraLookFileImageActivity::class.java.name, next.component!!.className)
        val pages = next.getStringArrayListExtra("list")!!
        assertEquals(9, pages.size)
        assertTrue(pages.all { File(it).length() > 0 })
        assertTrue(camera.isFinishing)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val camera = openCamera("File")
        camera.viewBinding!!.backCamera.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CameraBackDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(camera.isFinishing)

        // The back key only asks, on this camera and on the text camera.
        val text = AppHost.open(TakePhotoTextActivity::class.java)
        text.pressBack()
        val asked = ShadowDialog.getLatestDialog()
        assertTrue(asked is CameraBackDialog && asked.isShowing)
        assertFalse(text.isFinishing)

        // isBack is reset first so the test can see the confirm button set it.
        AdMobUtil.isBack = false
        camera.pressBack()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again is CameraBackDialog && again.isShowing)
        assertFalse(camera.isFinishing)
        // Confirm finishes the camera and sets AdMobUtil.isBack to true.
        again.findViewById<View>(R.id.confirm).performClick()
        assertTrue(camera.isFinishing)
        assertTrue(AdMobUtil.isBack)
    }

    @Test
    fun singleShotOpensThePictureScreen() {
        val camera = openCamera(null)
        // Without isFile, one shot goes straight to CameraLookAlbumImageActivity with the path of
        // the saved file.
        camera.shoot()
        val next = AppHost.started()!!
        assertEquals(CameraLookAlbumImageActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("image_path")!!).length() > 0)
        assertTrue(camera.isFinishing)
    }

    /**
     * Names to the second made two shots, or two saves, in one second share one file.
     * The names now go to the millisecond, so the calls here are a few milliseconds apart.
     * Also: removing every shot hides Next.
     */
    @Test
    fun filesMadeInOneSecondKeepTheirOwnNames() {
        val camera = openCamera("File")
        // Starting within the first 100 ms of a second keeps both shots inside that second, where
        // names made only to the second would collide.
        startOfSecond()
        camera.shoot(2)
        // This counts the files in the app-named folder of the first external cache dir; two
        // distinct names give 2.
        val shots = File(camera.externalCacheDirs[0], camera.getString(R.string.app_name)).list()!!.size
        val list = camera.viewBinding!!.cameraRecycleView
        // Removing the first thumbnail twice empties the list.
        repeat(2) {
            AppHost.idle(100)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        assertEquals(View.INVISIBLE, camera.viewBinding!!.cameraNext.visibility)

        val red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        startOfSecond()
        // saveFile and addPdf are each called twice in the same second, 2 ms apart; distinct
        // results show that the names differ below the second.
        val saved = listOf(red, blue).map { SaveUtils.saveFile(camera, it, "").also { Thread.sleep(2) } }
        val pdfs = saved.map { SaveUtils.addPdf(camera, arrayListOf(it), "Doc.1").also { Thread.sleep(2) } }
        assertEquals("files of shots, pictures, PDFs", listOf(2, 2, 2), listOf(shots, saved.toSet().size, pdfs.toSet().size))
        assertTrue((saved + pdfs).all { File(it).length() > 0 })
    }

    private fun startOfSecond() {
        // This waits in 5 ms steps until the clock is at most 100 ms past a whole second: a
        // millisecond part of 050 goes on at once, while 400 waits about 600 ms.
        while (System.currentTimeMillis() % 1000 > 100) Thread.sleep(5)
    }
}
