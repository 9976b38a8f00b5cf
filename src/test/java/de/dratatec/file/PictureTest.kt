/*
 * Drives the single-picture review screen under Robolectric, from a two-colour JPEG to a saved
 * album entry. After each edit it checks the shown bitmap by sampling two pixels. The activity
 * controller lives in a field, so tearDown can walk it through pause, stop and destroy even when
 * an assertion fails partway. Each edit step first waits with AppHost.settle for the drawable to
 * reach the expected state, since the image can change after the click returns.
 */
package de.dratatec.file

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.core.graphics.drawable.toBitmap
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.dialog.CameraEditDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** One picture turned, mirrored, filtered, renamed and saved to the album list. */
@RunWith(RobolectricTestRunner::class)
class PictureTest {

    /**
     * Nullable so that tearDown still works when the test fails before the activity is built.
     */
    private var controller: ActivityController<CameraLookAlbumImageActivity>? = null

    @Before
    fun setUp() = AppHost.installProviders()

    @After
    fun tearDown() {
        // The safe calls make this a no-op when no controller was ever assigned.
        controller?.pause()?.stop()?.destroy()
    }

    /** Whether the picture's upper and lower halves show these colours (JPEG-near). */
    private fun Bitmap.shows(top: Int, bottom: Int) =
        near(top, getPixel(width / 2, height / 4)) && near(bottom, getPixel(width / 2, height * 3 / 4))

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; each channel
     * must differ by less than 60. For example, pure red 0xFFFF0000 against a JPEG pixel
     * 0xFFF50A05 differs by 10, 10 and 5, so it counts as red.
     */
    private fun near(a: Int, b: Int) = (0..16 step 8).all { Math.abs((a shr it and 255) - (b shr it and 255)) < 60 }

    @Test
    fun pictureIsEditedAndSavedToTheAlbum() {
        // Left half red, right half blue.
        val file = AppHost.redBluePhoto()
        val intent = Intent(AppHost.app, CameraLookAlbumImageActivity::class.java).putExtra("image_path", file.path)
        controller = Robolectric.buildActivity(CameraLookAlbumImageActivity::class.java, intent).setup()
        val screen = controller!!.get()
        val b = screen.viewBinding!!
        fun shown() = b.lookImage.drawable?.toBitmap()
        AppHost.settle { b.lookImage.drawable != null }
        assertEquals("Pic.1", b.lookTextName.text.toString())

        b.lookRoate.performClick()
        assertEquals(View.VISIBLE, b.lin1.visibility)
        b.roateLefe.performClick() // counter-clockwise: the right (blue) side goes up
        // Waits until the shown bitmap is taller than it is wide, which is how the quarter turn
        // becomes visible.
        AppHost.settle { shown()?.let { it.height > it.width } == true }
        assertTrue(shown()!!.height > shown()!!.width)
        assertTrue(shown()!!.shows(Color.BLUE, Color.RED))
        // A top-to-bottom flip swaps the halves, so blue over red must become red over blue.
        b.topToBottom.performClick()
        AppHost.settle { shown()?.shows(Color.RED, Color.BLUE) == true }
        assertTrue(shown()!!.shows(Color.RED, Color.BLUE))

        b.lookFilter.performClick()
        assertEquals(View.VISIBLE, b.recyclerView.visibility)
        assertEquals(View.INVISIBLE, b.lin1.visibility)
        assertEquals(19, b.recyclerView.adapter!!.itemCount)
        b.recyclerView.scrollToPosition(9)
        AppHost.idle(100)
        b.recyclerView.findViewHolderForAdapterPosition(9)!!.itemView.performClick() // the inverting one
        // Inverting each channel turns red 0xFF0000 into 0x00FFFF (cyan) and blue 0x0000FF into
        // 0xFFFF00 (yellow), and the flipped order stays.
        AppHost.settle { shown()?.shows(Color.CYAN, Color.YELLOW) == true }
        assertTrue(shown()!!.shows(Color.CYAN, Color.YELLOW))

        b.lookEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CameraEditDialog
        dialog.findViewById<EditText>(R.id.edit).setText("Beach")
        dialog.findViewById<View>(R.id.confirm).performClick()

        b.lookSave.performClick()
        // Saving finishes later, so the test waits until the stored album list has an entry.
        AppHost.settle { SpUtils(screen).albumList.isNotEmpty() }
        // Pulls started intents until one targets SuccessActivity, skipping any others; first
        // throws if the sequence ends at null without it.
        val success = generateSequence { AppHost.started() }
            .first { it.component!!.className == SuccessActivity::class.java.name }
        assertEquals("album", success.getStringExtra("success"))
        val entry = SpUtils(screen).albumList.single()
        assertEquals("Beach", entry.name)
        assertEquals(entry.imagePath, success.getStringExtra("path"))
        val saved = BitmapFactory.decodeFile(entry.imagePath)
        // The file decoded from disk must carry the filter and the flip, not the photo's original
        // colours.
        assertTrue(saved.shows(Color.CYAN, Color.YELLOW))
        assertTrue(screen.isFinishing)
    }
}
