/*
 * Covers the main screen: its add button fans out two buttons, and it hosts the home and
 * memorandum fragments at fixed ids. Each test stores lists through SpUtils, opens MainActivity
 * and drains the started-intent queue. It then drives a fragment through its more menu, whose
 * popup items switch the sort order or enter a choose or share mode, and through delete_item,
 * which acts on the chosen rows. Results are read from the stored lists, the adapter and the
 * intents that next() takes, skipping the hot screen. InsertMemory is cleared first, so no
 * interstitial is carried between tests.
 */
package de.dratatec.file

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.data.MemoListData
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.HotMVIActivity
import de.dratatec.file.view.fr.HomeMVIFragment
import de.dratatec.file.view.fr.MemorandumMVIFragment
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.FileDetailsActivity
import de.dratatec.file.view.fr.memorandum.CreateMemorandumActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** MainActivity, its add button and the two fragments it hosts. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val sp get() = SpUtils(AppHost.app)

    @Before
    fun setUp() {
        AppHost.installProviders()
        InsertMemory.insertMemory.clear()
    }

    /**
     * setup() takes the activity through create, start and resume; idling and draining afterwards
     * leaves no startup intent to be mistaken for one caused by a tap.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        AppHost.idle(100)
        while (AppHost.started() != null) Unit
    }

    /**
     * generateSequence ends at the first null, so first throws when no non-hot start is queued;
     * HomeTest's next returns null instead.
     */
    private fun next(): Intent = generateSequence { AppHost.started() }
        .first { it.component?.className != HotMVIActivity::class.java.name }

    /**
     * Fails with !! when no fragment sits at the id, and requireView throws when the fragment has
     * no view yet.
     */
    private fun MainActivity.part(id: Int) = supportFragmentManager.findFragmentById(id)!!.requireView()

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle(100)
    }

    private fun popup(id: Int) {
        // Clicks the item with this id in the most recent popup the application shadow recorded,
        // that is the one the last more tap opened.
        shadowOf(AppHost.app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        AppHost.idle(100)
    }

    @Test
    fun addFansOutTheTwoButtonsAndBothFragmentsAreHosted() {
        val main = open().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_fragment) is HomeMVIFragment)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.memorandum_fragment) is MemorandumMVIFragment)
        val photo = main.findViewById<View>(R.id.take_photo)
        val album = main.findViewById<View>(R.id.select_album)
        // Before the tap the photo button is fully transparent.
        assertEquals(0f, photo.alpha)
        main.findViewById<View>(R.id.add).performClick()
        // After 1000 ms the fan-out has finished: add has turned 45°, photo sits left and down
        // (negative X, positive Y), album sits right and down, and both are opaque.
        AppHost.idle(1000)
        assertEquals(45f, main.findViewById<View>(R.id.add).rotation)
        assertTrue(photo.alpha == 1f && photo.translationX < 0 && photo.translationY > 0)
        assertTrue(album.alpha == 1f && album.translationX > 0 && album.translationY > 0)
    }

    @Test
    fun homeFragmentListsSortsOpensTheStoredEntryAndDeletesIntoTheRecycleBin() {
        fun file(name: String, time: String) =
            FileListData("/x/$name.pdf", name, time, mutableListOf(ChooseData("/x/$name.jpg", false, false)), false, true)
        // Stored order is B, A, C. linearLayout gives A, B, C, and linearLayout4 gives C, B, A,
        // newest date first, which matches the memo date sort.
        sp.fileList = mutableListOf(file("B", "2024-02-01"), file("A", "2024-01-01"), file("C", "2024-03-01"))
        sp.albumList = mutableListOf(AlbumListData("A", "2024-01-01", "/x/a.jpg", false, true), AlbumListData("B", "2024-02-01", "/x/b.jpg", false, true))
        val home = open().get().part(R.id.home_fragment)
        val rv = home.findViewById<RecyclerView>(R.id.recycleView)
        assertEquals(listOf("B", "A", "C"), rv.names(R.id.file_list_name))
        home.click(R.id.home_more)
        popup(R.id.linearLayout)
        assertEquals(listOf("A", "B", "C"), rv.names(R.id.file_list_name))
        popup(R.id.linearLayout4)
        assertEquals(listOf("C", "B", "A"), rv.names(R.id.file_list_name))

        // The entry shown first is the third one stored: the screens read the stored list.
        rv.tap(0)
        val details = next()
        assertEquals(FileDetailsActivity::class.java.name, details.component!!.className)
        // Row 0 shows C, and 2 is C's index in the stored order B, A, C, not its row.
        assertEquals(2, details.getIntExtra("pos", -1))

        // Tab 1 lists pictures; after the newest-first sort, row 0 is B (2024-02-01), stored at
        // index 1.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppHost.idle(100)
        home.click(R.id.home_more)
        popup(R.id.linearLayout4)
        rv.tap(0)
        val picture = next()
        assertEquals(CameraLookAlbumImageActivity::class.java.name, picture.component!!.className)
        assertEquals(1, picture.getIntExtra("pos", -1))

        // linearLayout3 enters choose mode; choosing row 0 (B) and confirming the dialog moves B
        // out of albumList into historyAlbumList with isDelete true, leaving A alone on screen.
        home.click(R.id.home_more)
        popup(R.id.linearLayout3)
        rv.tap(0)
        home.click(R.id.delete_item)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        AppHost.idle(100)
        assertEquals(listOf("A"), sp.albumList.map { it.name })
        assertEquals(listOf("B" to true), sp.historyAlbumList.map { it.name to it.isDelete })
        assertEquals(1, rv.adapter!!.itemCount)
    }

    @Test
    fun homeFragmentSharesAPdfAPictureAndATextThatOthersCanRead() {
        val dir = AppHost.app.filesDir
        // Both files are written under filesDir so the app's FileProvider can serve them; the
        // checks below read them back through the content resolver.
        val pdf = File(dir, "pdf/a.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val jpg = File(dir, "image/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        sp.fileList = mutableListOf(FileListData(pdf.path, "P", "2024-01-01", mutableListOf(ChooseData(jpg.path, false, false)), false, true))
        sp.albumList = mutableListOf(AlbumListData("J", "2024-01-01", jpg.path, false, true))
        sp.historyTextList = mutableListOf(HistoryTextListData("T", "read me", "2024-01-01", jpg.path, false, true))
        // A PDF viewer is registered for ACTION_VIEW with the type application/pdf, so the PDF
        // share resolves to it and read access can be granted to its package.
        val viewer = ComponentName("com.viewer", "com.viewer.Pdf")
        shadowOf(AppHost.app.packageManager).run {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("application/pdf")
            })
        }
        val main = open().get()
        val grants = AppHost.recordGrants(main)
        val home = main.part(R.id.home_fragment)
        val rv = home.findViewById<RecyclerView>(R.id.recycleView)
        // Tabs 0, 1 and 2 list files, pictures and texts. For each one, linearLayout2 enters share
        // mode; delete_item with nothing chosen must start nothing, and then row 0 is chosen and
        // shared.
        val shared = (0..2).map {
            home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(it)!!.select()
            AppHost.idle(100)
            home.click(R.id.home_more)
            popup(R.id.linearLayout2)
            // With nothing chosen yet, Share shares nothing.
            home.click(R.id.delete_item)
            assertEquals(null, AppHost.started())
            rv.tap(0)
            home.click(R.id.delete_item)
            next()
        }
        val resolver = AppHost.app.contentResolver

        // The PDF opens in a viewer: the Uri is on the intent and the viewer may read it.
        val open = shared[0]
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // The only grant recorded is read access for the viewer's package on the very Uri the
        // intent carries.
        assertEquals(listOf(viewer.packageName to open.data), grants)
        assertEquals("%PDF-1.4", resolver.openInputStream(open.data!!)!!.use { it.reader().readText() })

        // The picture and text shares start an intent that carries the actual send intent in
        // EXTRA_INTENT, as a chooser does.
        val (picture, text) = shared.drop(1).map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! }
        @Suppress("DEPRECATION")
        val stream = picture.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("de.dratatec.file.FileProvider", stream.authority)
        // Without the read grant flag, the receiving app could not open the content Uri from the
        // app's FileProvider.
        assertTrue(picture.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(byteArrayOf(1, 2, 3), resolver.openInputStream(stream)!!.use { it.readBytes() })

        assertEquals("read me", text.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun memorandumFragmentSortsBothWaysOpensTheStoredMemoDeletesSharesAndEmpties() {
        // The sort items and their orders match the home fragment: B, A, C stored, A, B, C with
        // linearLayout, C, B, A with linearLayout4.
        fun memo(name: String, time: String) = MemoListData(name, "text $name", time, "one", "one", false, true)
        sp.memoList = mutableListOf(memo("B", "2024-02-01"), memo("A", "2024-01-01"), memo("C", "2024-03-01"))
        val controller = open()
        val memos = controller.get().part(R.id.memorandum_fragment)
        val rv = memos.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("B", "A", "C"), rv.names(R.id.textView10))
        memos.click(R.id.home_more)
        popup(R.id.linearLayout)
        assertEquals(listOf("A", "B", "C"), rv.names(R.id.textView10))
        popup(R.id.linearLayout4)
        assertEquals(listOf("C", "B", "A"), rv.names(R.id.textView10))

        rv.tap(0)
        val edit = next()
        assertEquals(CreateMemorandumActivity::class.java.name, edit.component!!.className)
        // Row 0 shows C, stored at index 2, so the edit screen is given the stored index.
        assertEquals(2, edit.getIntExtra("pos", -1))

        // Deleting row 0 (C) leaves B, A stored and puts C in historyMemoList.
        memos.click(R.id.home_more)
        popup(R.id.linearLayout3)
        rv.tap(0)
        memos.click(R.id.delete_item)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        AppHost.idle(100)
        assertEquals(listOf("B", "A"), sp.memoList.map { it.name })
        assertEquals(listOf("C"), sp.historyMemoList.map { it.name })

        memos.click(R.id.home_more)
        popup(R.id.linearLayout2)
        // With C gone the list shows B, A, so row 1 is A, which the shared "text A" confirms.
        rv.tap(1)
        memos.click(R.id.delete_item)
        @Suppress("DEPRECATION")
        assertEquals("text A", next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Emptied elsewhere, the list is empty on screen when the screen comes back.
        sp.memoList = mutableListOf()
        // Pausing and resuming makes the fragment read the stored list again; lin is the view
        // shown when the list is empty.
        controller.pause().resume()
        AppHost.idle(100)
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, memos.findViewById<View>(R.id.lin).visibility)
    }

    /** A memo without a date crashed the date sort, and same-day memos broke its contract. */
    @Test
    fun memoDateSortKeepsSameDayOrderAndPutsAMemoWithoutADateLast() {
        fun memo(name: String, time: String?) = MemoListData(name, "text", time, "one", "one", false, true)
        // Trace: B and D share 2024-02-01 and keep their stored order B then D; A is older; X has
        // no date and goes last, giving B, D, A, X.
        sp.memoList = mutableListOf(memo("B", "2024-02-01"), memo("X", null), memo("A", "2024-01-01"), memo("D", "2024-02-01"))
        val memos = open().get().part(R.id.memorandum_fragment)
        memos.click(R.id.home_more)
        popup(R.id.linearLayout4)
        assertEquals(listOf("B", "D", "A", "X"), memos.findViewById<RecyclerView>(R.id.recyclerView).names(R.id.textView10))
    }
}
