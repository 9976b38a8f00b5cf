/*
 * Robolectric tests for FileAndAlbumActivity, which shows the File, Picture or Text list named by
 * its toolbar_name extra. Each test writes entries through SpUtils, opens the screen with open
 * (which idles and drains start-up intents), and drives it through the more popup, whose entries
 * sort, select rows for delete, or select rows for share. started collects every intent since its
 * last call, so each check sees only what its own taps started. The tests cover sorting in memory
 * only, the stored index sent after a sort, moving deleted entries into the history lists, share
 * intents carrying FileProvider Uris, album picks, and the native ad refresh.
 */
package de.dratatec.file

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.data.AdListData
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.ac.FileAndAlbumActivity
import de.dratatec.file.view.fr.ac.CameraExtractTextResultActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.FileDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The File, Picture and Text lists of FileAndAlbumActivity. */
@RunWith(RobolectricTestRunner::class)
class FileAndAlbumTest {
    /**
     * A getter, so each test reads the application that Robolectric made for it.
     */
    private val app get() = AppHost.app
    /**
     * A new SpUtils is made on every read; the asserts rely on it reading what the screen stored.
     */
    private val sp get() = SpUtils(app)

    @Before
    fun setUp() {
        AppHost.installProviders()
    }

    /**
     * This is a PDF entry whose only page is a real JPEG in the image folder; only the path of the
     * PDF file is set, and the file itself is never written.
     */
    private fun pdf(name: String, time: String, isDelete: Boolean = true) = FileListData(
        File(app.filesDir, "pdf/$name.pdf").absolutePath, name, time,
        mutableListOf(ChooseData(AppHost.jpeg(name), false, true)), false, isDelete)

    private fun pic(name: String, time: String) = AlbumListData(name, time, AppHost.jpeg(name), false, true)

    /**
     * The extras block sets which list is shown; the also block idles and discards the intents
     * started while opening.
     */
    private fun open(kind: String) = AppHost.open(FileAndAlbumActivity::class.java) {
        putExtra("toolbar_name", kind)
    }.also { AppHost.idle(100); started() }

    private val FileAndAlbumActivity.list get() = viewBinding!!.recycleView


    /** Opens the more popup and taps one of its entries. */
    private fun FileAndAlbumActivity.menu(id: Int) {
        // The popup is read as the latest one the application showed.
        viewBinding!!.moreClick.tap()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).tap()
    }

    /**
     * All started intents are drained into a list, so single() in the tests asserts that exactly
     * one intent was started.
     */
    private fun started() = generateSequence { AppHost.started() }.toList()
    /**
     * This taps confirm on the most recent dialog, the delete question.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).tap()

    @Test
    fun storedEntriesShownAndBothSortsReorderInMemory() {
        // The entries are stored out of time order: Jan, Mar, Feb.
        sp.fileList = mutableListOf(pdf("Jan", "2024-01-05"), pdf("Mar", "2024-03-05"), pdf("Feb", "2024-02-05"))
        val files = open("File")
        assertEquals("File", files.viewBinding!!.textView8.text.toString())
        assertEquals(listOf("Jan", "Mar", "Feb"), files.list.names(R.id.file_list_name))
        assertEquals(View.INVISIBLE, files.viewBinding!!.homeFragmentNoListImage.visibility)

        // linearLayout sorts newest first and linearLayout4 oldest first, both by the time
        // strings; the stored order stays Jan, Mar, Feb.
        files.menu(R.id.linearLayout)
        assertEquals(listOf("Mar", "Feb", "Jan"), files.list.names(R.id.file_list_name))
        files.menu(R.id.linearLayout4)
        assertEquals(listOf("Jan", "Feb", "Mar"), files.list.names(R.id.file_list_name))
        assertEquals(listOf("Jan", "Mar", "Feb"), sp.fileList.map { it.name })

        // An empty list shows the empty image and hides the more button.
        val empty = open("Picture")
        assertEquals(0, empty.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.viewBinding!!.homeFragmentNoListImage.visibility)
        assertEquals(View.INVISIBLE, empty.viewBinding!!.moreClick.visibility)
    }

    // After a sort the tapped row's list position was sent, opening another stored entry.
    @Test
    fun entryOpensItsScreenForTheStoredEntryAfterSort() {
        sp.fileList = mutableListOf(pdf("Jan", "2024-01-05"), pdf("Mar", "2024-03-05"))
        // After the newest-first sort, row 0 is Mar, which is stored at index 1, so pos must be 1,
        // not 0.
        open("File").apply { menu(R.id.linearLayout); list.tap(0) }
        val detail = started().single()
        assertEquals(FileDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("pos", -1))

        sp.albumList = mutableListOf(pic("Jan", "2024-01-05"), pic("Mar", "2024-03-05"))
        open("Picture").apply { menu(R.id.linearLayout); list.tap(0) }
        val picture = started().single()
        assertEquals(CameraLookAlbumImageActivity::class.java.name, picture.component!!.className)
        // The picture screen gets isEnter true and the stored index of the tapped entry.
        assertTrue(picture.getBooleanExtra("isEnter", false))
        assertEquals(1, picture.getIntExtra("pos", -1))

        sp.historyTextList = mutableListOf(HistoryTextListData("Text.1", "hello", "2024-01-05", AppHost.jpeg("t"), false, true))
        // A text row carries its text and image path along itself, with isResult false.
        open("Text").list.tap(0)
        val text = started().single()
        assertEquals(CameraExtractTextResultActivity::class.java.name, text.component!!.className)
        assertEquals("hello", text.getStringExtra("resultText"))
        assertEquals(AppHost.jpeg("t"), text.getStringExtra("imagePath"))
        assertEquals(false, text.getBooleanExtra("isResult", true))
    }

    @Test
    fun deleteMovesChosenFilesAndPicturesToTheRecycleBinAndDropsTexts() {
        // Tapping rows 0 and 1 selects A and Kept; Kept has isDelete false, so only A leaves the
        // list and moves to historyFileList with choose reset to false.
        sp.fileList = mutableListOf(pdf("A", "2024-01-05"), pdf("Kept", "2024-01-05", isDelete = false), pdf("C", "2024-01-05"))
        open("File").apply {
            menu(R.id.linearLayout3)
            assertEquals("Delete", viewBinding!!.shareOrDelete.text.toString())
            list.tap(0); list.tap(1)
            viewBinding!!.shareOrDelete.tap()
            confirmDialog()
            assertEquals(listOf("Kept", "C"), list.names(R.id.file_list_name))
        }
        assertEquals(listOf("Kept", "C"), sp.fileList.map { it.name })
        assertEquals(listOf("A"), sp.historyFileList.map { it.name })
        assertEquals(false, sp.historyFileList[0].choose)

        sp.albumList = mutableListOf(pic("P", "2024-01-05"))
        open("Picture").apply {
            menu(R.id.linearLayout3); list.tap(0)
            viewBinding!!.shareOrDelete.tap()
            confirmDialog()
            // Deleting the last picture shows the empty image and hides the action button.
            assertEquals(View.VISIBLE, viewBinding!!.homeFragmentNoListImage.visibility)
            assertEquals(View.INVISIBLE, viewBinding!!.shareOrDelete.visibility)
        }
        assertEquals(0, sp.albumList.size)
        assertEquals(listOf("P"), sp.historyAlbumList.map { it.name })

        sp.historyTextList = mutableListOf(HistoryTextListData("Text.1", "hello", "2024-01-05", null, false, true))
        open("Text").apply {
            menu(R.id.linearLayout3); list.tap(0)
            viewBinding!!.shareOrDelete.tap()
            confirmDialog()
        }
        // Deleted texts are removed from historyTextList outright.
        assertEquals(0, sp.historyTextList.size)
    }

    // The PDF "open" had no data Uri and granted the read to the app itself; the picture
    // share sent Uri.parse(a private path).
    @Test
    fun shareOpensThePdfAndSendsThePictureAndTheText() {
        AppHost.installPdfViewer()
        sp.fileList = mutableListOf(pdf("A", "2024-01-05"))
        val files = open("File")
        // Grants are recorded because the host drops them; the only grant expected is to the
        // viewer's package for the PDF Uri.
        val grants = AppHost.recordGrants(files)
        // linearLayout2 switches to share mode; one tapped PDF is opened with a view intent
        // instead of a send.
        files.apply { menu(R.id.linearLayout2); list.tap(0); viewBinding!!.shareOrDelete.tap() }
        val view = started().single()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The data is a FileProvider content Uri under the pdf root, not a raw file path.
        assertEquals(Uri.parse("content://de.dratatec.file.FileProvider/pdf/A.pdf"), view.data)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(listOf("org.example.pdf" to view.data), grants)

        sp.albumList = mutableListOf(pic("P", "2024-01-05"))
        open("Picture").apply { menu(R.id.linearLayout2); list.tap(0); viewBinding!!.shareOrDelete.tap() }
        // Pictures and texts go through a chooser, and the send intent is the chooser's
        // EXTRA_INTENT.
        val picture = started().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, picture.action)
        assertEquals("image/*", picture.type)
        assertEquals(Uri.parse("content://de.dratatec.file.FileProvider/image/P.jpg"), picture.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(picture.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        sp.historyTextList = mutableListOf(HistoryTextListData("Text.1", "hello", "2024-01-05", null, false, true))
        open("Text").apply { menu(R.id.linearLayout2); list.tap(0); viewBinding!!.shareOrDelete.tap() }
        val text = started().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", text.type)
        assertEquals("hello", text.getStringExtra(Intent.EXTRA_TEXT))
    }


    // A single picked picture (data.data, no clipData) was ignored.
    @Test
    fun albumPickOpensTheEditorForOnePictureAndTheReviewForSeveral() {
        // Permissions are granted up front so the album button goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The gallery authority resolves each Uri to the file path it holds.
        ShadowContentResolver.registerProviderInternal("gallery", AppHost.Gallery())
        val one = AppHost.jpeg("one")
        // A result with only data, meaning one picture, goes to the editor with that picture's
        // path.
        open("Picture").pick(Intent().setData(Uri.parse("content://gallery$one")))
        val editor = started().single()
        assertEquals(CameraLookAlbumImageActivity::class.java.name, editor.component!!.className)
        assertEquals(one, editor.getStringExtra("image_path"))

        val two = AppHost.jpeg("two")
        // A result with clipData holding two items goes to the review screen with both paths in
        // order.
        open("File").pick(Intent().apply {
            clipData = ClipData.newRawUri("", Uri.parse("content://gallery$one")).apply { addItem(ClipData.Item(Uri.parse("content://gallery$two"))) }
        })
        val review = started().single()
        assertEquals(CameraLookFileImageActivity::class.java.name, review.component!!.className)
        assertEquals(listOf(one, two), review.getStringArrayListExtra("list"))
    }

    private fun FileAndAlbumActivity.pick(result: Intent) {
        viewBinding!!.add.tap()
        viewBinding!!.selectAlbum.tap()
        // The intents started by the taps are drained here; the pick request is read from the
        // separate for-result queue instead.
        started()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // This delivers the chosen result as if the picker had returned RESULT_OK.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, result)
        AppHost.idle(100)
    }


    // The refresh timer's onFinish was empty, so the ad box was never refilled.
    @Test
    fun nativeAdBoxIsRefilledAfterTheRefreshTime() {
        val saved = AdListCache.adList
        // The cached ad list is overridden so that the refresh falls within the 1500 ms idled
        // below, and finally restores the original so other tests are unaffected.
        AdListCache.adList = AdListData(0, emptyList(), 0, true, true, 1000L)
        NativeMemory.nativeMemory.clear()
        try {
            val files = open("File")
            AppHost.idle(100)
            files.showNative()
            AppHost.idle(100)
            val box = files.viewBinding!!.adFrameLayout
            assertEquals(View.VISIBLE, box.visibility)
            val first = box.getChildAt(0)
            AppHost.idle(1500)
            // A different child object shows that the box was filled again, not just kept as it
            // was.
            assertNotSame(first, box.getChildAt(0))
        } finally {
            AdListCache.adList = saved
        }
    }
}
