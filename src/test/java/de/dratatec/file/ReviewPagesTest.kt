/*
 * Drives the multi-page review screen with three solid-colour JPEG pages. The flow deletes one
 * page, rotates another, crops a third through CropActivityActivity, renames the document and
 * saves it as a PDF; the page count and the page images are then checked on disk. OpenedScreens
 * keeps every activity the tests open, and tearDown closes them all. Each shown page is judged by
 * its centre pixel, with thresholds loose enough for JPEG loss. A second test checks that the only
 * remaining page cannot be deleted.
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
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.CropActivityActivity
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.dialog.CameraEditDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The review of a PDF's pages, from the camera's list to the saved PDF. */
@RunWith(RobolectricTestRunner::class)
class ReviewPagesTest {

    /**
     * Holds every screen opened here, including the crop screen, so closeAll in tearDown ends them
     * all.
     */
    private val screens = OpenedScreens()

    @Before
    fun setUp() = AppHost.installProviders()

    @After
    fun tearDown() = screens.closeAll()

    /**
     * 200×100 makes the page wider than tall, so a quarter turn shows as height > width; each
     * colour gets its own file in cacheDir.
     */
    private fun photo(name: String, color: Int): String {
        val file = File(AppHost.app.cacheDir, "$name.jpg")
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    /**
     * Green above 200 and red below 60 allows for JPEG noise while ruling out red, and blue fails
     * on its green channel.
     */
    private fun isGreen(color: Int) = Color.green(color) > 200 && Color.red(color) < 60

    @Test
    fun pagesAreEditedAndSavedAsOnePdf() {
        val pages = arrayListOf(photo("red", Color.RED), photo("green", Color.GREEN), photo("blue", Color.BLUE))
        val review = screens.open(CameraLookFileImageActivity::class.java,
            Intent(AppHost.app, CameraLookFileImageActivity::class.java).putStringArrayListExtra("list", ArrayList(pages)))
        val b = review.viewBinding!!
        fun shown() = b.lookImage.drawable?.toBitmap()
        AppHost.settle { shown() != null }
        // The counter reads position/total.
        assertEquals("1/3", b.lookRecycleViewSize.text.toString())
        assertEquals("Doc.1", b.lookTextName.text.toString())

        // After a delete the page that takes the place is shown, and a rotate turns it.
        b.lookDelete.performClick()
        // Deleting the first (red) page makes the green page take its place, so the display must
        // turn green.
        AppHost.settle { shown()?.let { isGreen(it.centre()) } == true }
        assertEquals("1/2", b.lookRecycleViewSize.text.toString())
        assertTrue(isGreen(shown()!!.centre()))
        b.lookRoate.performClick()
        AppHost.settle { shown()?.let { it.height > it.width } == true }
        AppHost.idle(1500) // the screen stores the turned page a second later

        // After the delete, thumbnail 1 is the blue page, and the counter becomes 2/2.
        b.lookRecycleView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2/2", b.lookRecycleViewSize.text.toString())
        AppHost.settle { shown()?.let { Color.blue(it.centre()) > 200 } == true }
        b.lookCrop.performClick()
        // The crop screen is not running on its own; the test takes the intent the review started
        // (the !! fails if none was started) and opens it itself.
        val cropIntent = AppHost.startedOf(CropActivityActivity::class.java)!!
        val crop = screens.open(CropActivityActivity::class.java, cropIntent)
        // Saves with whatever crop area the screen starts with.
        crop.viewBinding!!.save.performClick()
        AppHost.idle(100)

        b.lookEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CameraEditDialog
        dialog.findViewById<EditText>(R.id.edit).setText("Trip")
        dialog.findViewById<View>(R.id.confirm).performClick()
        assertEquals("Trip", b.lookTextName.text.toString())

        b.lookSave.performClick()
        // Saving completes later, so the test waits until the stored file list has an entry.
        AppHost.settle { SpUtils(review).fileList.isNotEmpty() }
        val success = AppHost.startedOf(SuccessActivity::class.java)!!
        assertEquals("file", success.getStringExtra("success"))
        val entry = SpUtils(review).fileList.single()
        assertEquals("Trip", entry.name)
        assertEquals(entry.pdfpath, success.getStringExtra("pdfpath"))
        // ISO-8859-1 maps every byte to one character, so the binary PDF reads without decode
        // errors. The \b keeps "/Type /Pages" from matching, so only the two page objects left
        // after the delete are counted.
        val pdf = File(entry.pdfpath).readText(Charsets.ISO_8859_1)
        assertEquals(2, Regex("/Type /Page\\b").findAll(pdf).count())
        val saved = entry.pathList.map { it.path }
        val rotated = BitmapFactory.decodeFile(saved[0])
        // The first saved page is a new file, not the green input: it is portrait and still green
        // at the centre.
        assertTrue(saved[0] != pages[1] && rotated.height > rotated.width && isGreen(rotated.centre()))
        val cropped = BitmapFactory.decodeFile(saved[1])
        // The cropped page is stored under a path distinct from both the blue original and the
        // path handed to the crop screen.
        assertTrue(saved[1] != pages[2] && saved[1] != cropIntent.getStringExtra("path"))
        assertTrue(Color.blue(cropped.centre()) > 200 && Color.green(cropped.centre()) < 60)
    }

    @Test
    fun theLastPageCannotBeDeleted() {
        // A one-page list, so the delete has nothing that could take the page's place.
        val review = screens.open(CameraLookFileImageActivity::class.java,
            Intent(AppHost.app, CameraLookFileImageActivity::class.java)
                .putStringArrayListExtra("list", arrayListOf(photo("red", Color.RED))))
        review.viewBinding!!.lookDelete.performClick()
        // The refusal appears as a toast, and the counter stays at 1/1.
        assertEquals("Can not be deleted", ShadowToast.getTextOfLatestToast())
        assertEquals("1/1", review.viewBinding!!.lookRecycleViewSize.text.toString())
    }
}
