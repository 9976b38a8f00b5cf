/*
 * Runs text extraction on generated pictures. A white 800×300 PNG with large black text goes
 * through CameraExtractTextActivity to the result screen, where copy and finish are checked
 * against the clipboard and the stored text history. Recognition completes on another thread, so
 * waitFor keeps idling until the expected start or toast appears. Other tests cover a history
 * entry reopened outside result mode, a blank picture that yields no text, and the capture button
 * saving a 640×480 frame under filesDir/image.
 */
package de.dratatec.file

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.ac.CameraExtractTextActivity
import de.dratatec.file.view.fr.ac.CameraExtractTextResultActivity
import de.dratatec.file.view.fr.ac.TakePhotoTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A picture's text read (ML Kit stand-in on tesseract), copied and kept; the capture. */
@RunWith(RobolectricTestRunner::class)
class TextRecognitionTest {

    @Before
    fun setUp() = AppHost.installProviders()

    /** A PNG in filesDir, white, with [text] drawn large in black when given. */
    private fun picture(text: String?): String {
        val bitmap = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (text != null) {
            // A baseline at 190 with 120-pixel text keeps the glyphs inside the 300-pixel height.
            Canvas(bitmap).drawText(text, 40f, 190f, Paint().apply { textSize = 120f; color = Color.BLACK })
        }
        // Every call writes the same file, so a later picture replaces the earlier one.
        val file = File(AppHost.app.filesDir, "picture.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }


    /** Lets the main looper and tesseract's thread run until [done], for at most 15 s. */
    private fun waitFor(done: () -> Boolean) {
        // 150 rounds of 100 ms give at most 15 s; on a timeout it returns quietly and the next
        // assertion reports the failure.
        repeat(150) { if (done()) return; AppHost.idle(100, 100) }
    }

    @Test
    fun pictureWithTextGivesItOnResultScreenThenCopyAndDoneKeepIt() {
        // Opened first so that the test can later check the result screen finishes it too.
        val camera = AppHost.open(TakePhotoTextActivity::class.java)
        val path = picture("HELLO 42")
        val extract = AppHost.open(CameraExtractTextActivity::class.java) { putExtra("image_path", path) }
        // Discards whatever opening the screen started.
        AppHost.started()
        extract.viewBinding!!.textView9.performClick()
        var result: Intent? = null
        // result is set inside the lambda, so the code after the wait reads the intent found
        // there.
        waitFor { result = AppHost.startedOf(CameraExtractTextResultActivity::class.java); result != null }

        // contains rather than equals, so extra characters around the recognised text do not fail
        // the test.
        assertTrue(result!!.getStringExtra("resultText")!!.contains("HELLO 42"))
        assertEquals(path, result!!.getStringExtra("imagePath"))
        assertTrue(extract.isFinishing)
        val screen = AppHost.open(result!!) as CameraExtractTextResultActivity
        val view = screen.viewBinding!!
        val text = view.resultText.text.toString()
        assertTrue(text.contains("HELLO 42"))
        assertEquals(View.VISIBLE, view.reTake.visibility)

        view.copy.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The count before finishing fixes the expected name: with an empty history the new entry
        // is "Text.1".
        val before = SpUtils(screen).historyTextList.size
        view.finish.performClick()
        val history = SpUtils(screen).historyTextList
        assertEquals(before + 1, history.size)
        assertEquals(text, history.last().title)
        assertEquals(path, history.last().imagePath)
        assertEquals("Text." + (before + 1), history.last().name)
        assertTrue(screen.isFinishing)
        // Finishing the result also finished the camera screen opened at the start.
        assertTrue(camera.isFinishing)
    }

    @Test
    fun historyEntryShownWithoutResultModeIsNotKeptAgain() {
        val screen = AppHost.open(CameraExtractTextResultActivity::class.java) {
            putExtra("imagePath", picture("HELLO 42"))
            putExtra("resultText", "kept before")
            // With isResult false the screen only shows an existing entry.
            putExtra("isResult", false)
        }
        val view = screen.viewBinding!!
        assertEquals("kept before", view.resultText.text.toString())
        assertEquals(View.INVISIBLE, view.reTake.visibility)
        view.finish.performClick()
        // No entry with that title was added.
        assertTrue(SpUtils(screen).historyTextList.none { it.title == "kept before" })
        assertTrue(screen.isFinishing)
    }

    /** The loading dialog stayed up when no text was found. */
    @Test
    fun pictureWithoutTextSaysSoAndTakesTheLoadingDialogDown() {
        val extract = AppHost.open(CameraExtractTextActivity::class.java) { putExtra("image_path", picture(null)) }
        AppHost.started()
        extract.viewBinding!!.textView9.performClick()
        // The loading dialog is up right after the tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Text not recognized,please re-identify", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // No result screen was started, and the extract screen stays open for another try.
        assertNull(AppHost.startedOf(CameraExtractTextResultActivity::class.java))
        assertFalse(extract.isFinishing)
    }

    @Test
    fun captureSavesTheFrameAndOpensExtraction() {
        val camera = AppHost.open(TakePhotoTextActivity::class.java)
        AppHost.idle(100)
        camera.viewBinding!!.cameraClick.performClick()
        AppHost.idle(100)

        val extract = AppHost.startedOf(CameraExtractTextActivity::class.java)
        assertNotNull(extract)
        val path = extract!!.getStringExtra("image_path")!!
        // The frame is stored under filesDir/image.
        assertTrue(path.startsWith(File(camera.filesDir, "image").path))
        val frame = BitmapFactory.decodeFile(path)
        // The saved frame measures 640×480.
        assertEquals(640, frame.width)
        assertEquals(480, frame.height)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(camera.isFinishing)
    }
}
