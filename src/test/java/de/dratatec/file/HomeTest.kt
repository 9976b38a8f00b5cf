/*
 * Exercises the home screen. The first launch seeds example files, pictures, texts and memos into
 * SpUtils; a later launch seeds nothing. Each of nine tiles starts its own screen, and the
 * grid/list toggle is kept under the "isGrid" key. next() reads AppHost's queue of started
 * intents, skips HotMVIActivity, and returns null once the queue is empty, so `while (next() !=
 * null) Unit` drains it before taps whose start is checked.
 */
package de.dratatec.file

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.data.FileListData
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.HotMVIActivity
import de.dratatec.file.view.MemoActivity
import de.dratatec.file.view.ac.FileAndAlbumActivity
import de.dratatec.file.view.ac.HomeMVIActivity
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import de.dratatec.file.view.fr.ac.CameraExtractTextActivity
import de.dratatec.file.view.fr.ac.CameraLookAlbumImageActivity
import de.dratatec.file.view.fr.ac.CameraLookFileImageActivity
import de.dratatec.file.view.fr.ac.DeleteHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The home screen (HomeMVIActivity). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val sp get() = SpUtils(AppHost.app)

    @Before
    fun setUp() {
        AppHost.installProviders()
        // The first tile tap below expects isShowBanner false, with no interstitial loaded yet;
        // that holds only if this shared store starts empty in every test.
        InsertMemory.insertMemory.clear()
    }

    /** The next screen started, past the hot screen the application puts over a screen opened directly. */
    private fun next(): Intent? = generateSequence { AppHost.started() }
        .firstOrNull { it.component?.className != HotMVIActivity::class.java.name }

    @Test
    fun firstRunSeedsTheExamplesOnceAndEachTileOpensItsScreenAfterTheInterstitial() {
        AppHost.open(HomeMVIActivity::class.java)
        // Seeding completes in the background: the loop checks up to 100 times and idles only
        // while fewer than three files are stored.
        repeat(100) { if (sp.fileList.size < 3) AppHost.idle(100, 100) }
        assertEquals(listOf("Example.1", "Example.2", "Example.3"), sp.fileList.map { it.name })
        assertTrue(sp.fileList.all { File(it.pdfpath).readText().startsWith("%PDF") && File(it.pathList[0].path).exists() })
        // Seeding stores four pictures and four texts with existing image files, and the texts
        // have non-empty titles; only two of the three files also get a memo.
        assertEquals(4, sp.albumList.count { File(it.imagePath!!).exists() })
        assertEquals(4, sp.historyTextList.count { File(it.imagePath!!).exists() && it.title.isNotEmpty() })
        assertEquals(listOf("Example.1", "Example.2"), sp.memoList.map { it.name })

        // A later launch builds no more examples and leaves a stored list as it is.
        sp.memoList = sp.memoList.take(1).toMutableList()
        val home = AppHost.open(HomeMVIActivity::class.java)
        AppHost.idle(500, 100)
        assertEquals(3, sp.fileList.size)
        assertEquals(1, sp.memoList.size)

        val rv = home.findViewById<RecyclerView>(R.id.recyclerView)
        while (next() != null) Unit
        // scrollToPosition plus idling lays each tile out, so its view holder exists; next()!!
        // requires every tap to start a screen other than the hot screen.
        val opened = (0 until 9).map {
            rv.scrollToPosition(it)
            AppHost.idle(50)
            rv.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            next()!!.also { AppHost.idle(50) }
        }
        assertEquals(
            listOf(
                CameraLookFileImageActivity::class.java, CameraLookFileImageActivity::class.java,
                CameraLookAlbumImageActivity::class.java, CameraExtractTextActivity::class.java,
                FileAndAlbumActivity::class.java, FileAndAlbumActivity::class.java, FileAndAlbumActivity::class.java,
                MemoActivity::class.java, DeleteHistoryActivity::class.java
            ).map { it.name },
            opened.map { it.component!!.className }
        )
        // Tiles 0 and 1 pass a one-element "list" of image paths, tiles 2 and 3 an "image_path",
        // and tiles 4 to 6 share FileAndAlbumActivity, told apart only by "toolbar_name".
        assertTrue(opened.take(2).all { File(it.getStringArrayListExtra("list")!!.single()).exists() })
        assertTrue(opened.slice(2..3).all { File(it.getStringExtra("image_path")!!).exists() })
        assertEquals(listOf("File", "Picture", "Text"), opened.slice(4..6).map { it.getStringExtra("toolbar_name") })
        // Each tap asks for the interstitial first: none was loaded at the first tap, and each
        // later tap found the one loaded meanwhile (one_click passes no flag).
        @Suppress("DEPRECATION")
        assertEquals(
            listOf(false, true, true, null, true, true, true, true, true),
            opened.map { it.extras?.get("isShowBanner") }
        )
    }

    @Test
    fun gridListToggleIsKeptAcrossLaunchesAndSettingsOpens() {
        sp.fileList = mutableListOf(FileListData("x.pdf", "Stored", "2024-01-01", mutableListOf(), false, true))
        var home = AppHost.open(HomeMVIActivity::class.java)
        fun manager() = home.findViewById<RecyclerView>(R.id.recyclerView).layoutManager
        // With isGrid not yet stored, the list starts as a two-span grid.
        assertEquals(2, (manager() as GridLayoutManager).spanCount)

        // The first tap stores isGrid true, and a fresh launch then uses a layout manager that is
        // not a grid.
        home.findViewById<View>(R.id.home_grid).performClick()
        assertTrue(sp.getSpValue("isGrid", false))
        home = AppHost.open(HomeMVIActivity::class.java)
        assertFalse(manager() is GridLayoutManager)

        home.findViewById<View>(R.id.home_grid).performClick()
        // The default true means that a missing key would fail, so this proves the second tap
        // wrote false; the current screen returns to the grid without a relaunch.
        assertFalse(sp.getSpValue("isGrid", true))
        assertTrue(manager() is GridLayoutManager)

        // Queued starts are drained first, so the next non-hot start must come from the settings
        // tap.
        while (next() != null) Unit
        home.findViewById<View>(R.id.home_setting).performClick()
        assertEquals(SettingMVIActivity::class.java.name, next()!!.component!!.className)
    }
}
