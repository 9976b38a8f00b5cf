/*
 * Robolectric tests for the crop round trip between CameraLookAlbumImageActivity and
 * CropActivityActivity. askForCrop taps the crop button, takes the intent the picture screen
 * started, and opens it through OpenedScreens, which tearDown closes. The tests read the picture
 * screen's drawable as a bitmap and use settle to wait until Glide or the returned result has
 * changed it.
 */
package de.dratatec.file

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import androidx.core.graphics.drawable.toBitmap
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CropActivityActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The crop screen hands the cropped picture back to the screen that asked for it. */
@RunWith(RobolectricTestRunner::class)
class CropTest {

    private val screens = OpenedScreens()

    @Before
    fun setUp() = AppHost.installProviders()

    @After
    fun tearDown() = screens.closeAll()

    private fun askForCrop(screen: CameraLookAlbumImageActivity): CropActivityActivity {
        screen.viewBinding!!.lookCrop.performClick()
        // startedOf skips any other started intents until it finds the one for the crop screen.
        val intent = AppHost.startedOf(CropActivityActivity::class.java)!!
        return screens.open(CropActivityActivity::class.java, intent)
    }

    @Test
    fun croppedPictureComesBackAndBackLeavesItAsItIs() {
        // 200x100: left half red, right half blue.
        val file = AppHost.redBluePhoto()
        val screen = screens.open(CameraLookAlbumImageActivity::class.java,
            Intent(AppHost.app, CameraLookAlbumImageActivity::class.java).putExtra("image_path", file.path))
        fun shown() = screen.viewBinding!!.lookImage.drawable?.toBitmap()
        AppHost.settle { shown() != null }

        val crop = askForCrop(screen)
        assertEquals(file.path, crop.intent.getStringExtra("path"))
        // This keeps the left 100x100 of the 200x100 photo, which is its red half.
        crop.viewBinding!!.cropImageView.cropRect = Rect(0, 0, 100, 100)
        crop.viewBinding!!.save.performClick()
        // The wait ends once the shown picture is no longer about 2:1; the cropped one is about
        // 1:1, so its width is below 1.5 times its height.
        AppHost.settle { shown()?.let { it.width < 1.5 * it.height } == true }
        assertTrue(crop.isFinishing)
        val cropped = shown()!!
        // The asserted tolerance is 5% of the width, since the shown bitmap need not be exactly
        // 100x100.
        assertEquals(cropped.width.toFloat(), cropped.height.toFloat(), cropped.width * 0.05f)
        val edge = cropped.getPixel(cropped.width - 5, cropped.height / 2) // was blue before the crop
        // JPEG compression shifts colors, so red is checked as above 200 and blue as below 60
        // rather than exact values.
        assertTrue(Color.red(edge) > 200 && Color.blue(edge) < 60)

        AdMobUtil.isBack = false
        val again = askForCrop(screen)
        // Back finishes the crop screen and sets isBack, and the shown picture stays exactly as
        // the first crop left it.
        again.viewBinding!!.back.performClick()
        AppHost.idle(500)
        assertTrue(again.isFinishing && AdMobUtil.isBack)
        assertTrue(shown()!!.sameAs(cropped))
    }

    /** A path that names no file (the picture and its folder were removed) opens an empty crop screen. */
    @Test
    fun missingPictureOpensAnEmptyCropScreen() {
        val crop = screens.open(CropActivityActivity::class.java, Intent(AppHost.app, CropActivityActivity::class.java)
            .putExtra("path", File(AppHost.app.cacheDir, "gone/photo.jpg").path))
        // Even with no file, the screen stays open, and save then only finishes it.
        assertFalse(crop.isFinishing)
        crop.viewBinding!!.save.performClick()
        assertTrue(crop.isFinishing)
    }
}
