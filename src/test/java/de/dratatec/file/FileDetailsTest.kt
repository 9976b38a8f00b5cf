/*
 * Drives the file details screen under Robolectric: a file list is stored through SpUtils, the
 * screen opens on one stored index, and the tests tap its rename, delete-mode, add and save
 * controls, then read back the stored list, the written PDF and the started intents. entry builds
 * list items whose pages are JPEGs from AppHost.jpeg. open starts the screen and drains the
 * started-intent queue, so that later reads see only starts caused by the test. pick answers the
 * add button's ACTION_PICK request with a given result. Page counts come from the recycler adapter
 * and page views from its view holders.
 */
package de.dratatec.file

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.FileDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** FileDetailsActivity, opened with the stored file list index "pos". */
@RunWith(RobolectricTestRunner::class)
class FileDetailsTest {
    /**
     * Both are getters, so every read goes through AppHost and a new SpUtils over the same
     * application; a read after saving sees what the screen stored.
     */
    private val app get() = AppHost.app
    private val sp get() = SpUtils(app)

    @Before
    fun setUp() = AppHost.installProviders()

    /**
     * The PDF path lies under filesDir/pdf and is named after the entry, and the date is the same
     * for every entry; each page is a JPEG path made by AppHost.jpeg.
     */
    private fun entry(name: String, vararg pages: String) = FileListData(
        File(app.filesDir, "pdf/$name.pdf").absolutePath, name, "2024-01-05",
        pages.map { ChooseData(AppHost.jpeg(it), false, true) }.toMutableList(), false, true)

    /**
     * After 100 ms of idling, the generateSequence pulls started intents until the first null, so
     * nothing queued by the screen's own start is left for later reads.
     */
    private fun open(pos: Int) = AppHost.open(FileDetailsActivity::class.java) { putExtra("pos", pos) }
        .also { AppHost.idle(100); generateSequence { AppHost.started() }.toList() }

    /**
     * Both use !!, so a page must already have a laid-out view holder; asking for a position past
     * the end fails with a null pointer, not an assertion.
     */
    private fun FileDetailsActivity.page(i: Int) = viewBinding!!.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    private fun FileDetailsActivity.pages() = viewBinding!!.recyclerView.adapter!!.itemCount

    @Test
    fun renameRemoveAndAddPagesThenSaveRebuildsThePdfAndTheEntry() {
        ShadowContentResolver.registerProviderInternal("gallery", AppHost.Gallery())
        // Index 1 is the entry under test; "Other" at index 0 shows that saving changes only that
        // position and keeps the list order.
        sp.fileList = mutableListOf(entry("Other", "o1"), entry("Doc", "p1", "p2", "p3"))
        val details = open(1)
        val ui = details.viewBinding!!
        assertEquals("Doc", ui.lookTextName.text.toString())
        assertEquals(3, details.pages())

        ui.lookEdit.tap()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.edit).setText("Renamed")
            findViewById<View>(R.id.confirm).tap()
        }
        assertEquals("Renamed", ui.lookTextName.text.toString())

        // In delete mode the lin bar shows; tapping page 1 (p2) chooses it, and deleteAll leaves
        // p1 and p3.
        ui.lookDelete.tap()
        assertEquals(View.VISIBLE, ui.lin.visibility)
        details.page(1).tap()
        ui.deleteAll.tap()
        assertEquals(View.GONE, ui.lin.visibility)
        assertEquals(2, details.pages())

        // Several pictures come back as clipData, a single one as data.
        val p4 = AppHost.jpeg("p4")
        val p5 = AppHost.jpeg("p5")
        // Page count: 2 + 2 from the clipData pick = 4; the single-data pick adds p4 again for 5;
        // the FileProvider pick adds nothing, so 5 is expected.
        details.pick(Intent().apply {
            clipData = ClipData.newRawUri("", Uri.parse("content://gallery$p4")).apply { addItem(ClipData.Item(Uri.parse("content://gallery$p5"))) }
        })
        details.pick(Intent().setData(Uri.parse("content://gallery$p4")))
        // A picture that its app serves with no file path adds no page.
        details.pick(Intent().setData(FileProvider.getUriForFile(app, "de.dratatec.file.FileProvider", File(p5))))
        assertEquals(5, details.pages())

        // Saving does not finish within the tap, so the test idles before reading the stored list.
        ui.lookSave.tap()
        AppHost.idle(3000, 50)
        val saved = sp.fileList
        assertEquals(listOf("Other", "Renamed"), saved.map { it.name })
        // Kept pages stay first in their order, then picked pages follow in pick order, with the
        // duplicate p4 kept.
        assertEquals(listOf(AppHost.jpeg("p1"), AppHost.jpeg("p3"), p4, p5, p4), saved[1].pathList.map { it.path })
        val pdf = File(saved[1].pdfpath)
        assertTrue(pdf.name.endsWith("Renamed.pdf"))
        // ISO-8859-1 maps every byte to one char, so binary PDF content reads without decoding
        // errors; "/Count 5" is the page-tree count for the five pages.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "/Count 5" in it })
        // single fails unless exactly one queued intent names a component, so saving starts
        // exactly one screen.
        val success = generateSequence { AppHost.started() }.single { it.component != null }
        assertEquals(SuccessActivity::class.java.name, success.component!!.className)
        assertEquals("file", success.getStringExtra("success"))
        assertEquals(saved[1].pdfpath, success.getStringExtra("pdfpath"))
    }

    @Test
    fun removingEveryPageIsRefusedAndCancelClearsTheChoices() {
        // Both pages are chosen, so deleting would leave none; the toast and an unchanged count of
        // 2 show deleteAll refused.
        sp.fileList = mutableListOf(entry("Doc", "p1", "p2"))
        val details = open(0)
        val ui = details.viewBinding!!
        ui.lookDelete.tap()
        details.page(0).tap()
        details.page(1).tap()
        ui.deleteAll.tap()
        assertEquals("Can not be deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(2, details.pages())
        // Cancel clears the choices, and a tap out of delete mode chooses nothing: afterwards
        // one chosen page can go.
        ui.deleteCancel.tap()
        assertEquals(View.GONE, ui.lin.visibility)
        // If this tap, or a choice left over from before cancel, had chosen page 1, both pages
        // would be chosen at deleteAll; that would be refused and leave 2, so the count of 1
        // proves only page 0 was chosen.
        details.page(1).tap()
        ui.lookDelete.tap()
        details.page(0).tap()
        ui.deleteAll.tap()
        assertEquals(1, details.pages())
    }

    /**
     * The AppHost queue is drained so this tap's starts stay out of later reads. The request
     * itself is taken from the activity shadow, answered with RESULT_OK and the given intent, and
     * followed by 100 ms of idling so the screen can add the pages.
     */
    private fun FileDetailsActivity.pick(result: Intent) {
        viewBinding!!.lookAdd.tap()
        generateSequence { AppHost.started() }.toList()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, result)
        AppHost.idle(100)
    }

}
