/*
 * Seeds three entries into each of the file, album and memo history lists through SpUtils. It then
 * walks DeleteHistoryActivity's pager tab by tab: one entry is restored and the rest are deleted
 * for good. A second test checks that the banner refresh stops once the screen is paused; it uses
 * a short interval and an EventBus post that shows the ad again. Each assertion reads the lists
 * through a new SpUtils, so it sees what the screen stored in preferences.
 */
package de.dratatec.file

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.data.AdListData
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.data.MemoListData
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.fr.ac.DeleteHistoryActivity
import de.dratatec.file.view.fr.history.AlbumFragment
import de.dratatec.file.view.fr.history.FileFragment
import de.dratatec.file.view.fr.history.MemoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

/** The recycle bin's File, Album and Memo tabs. */
@RunWith(RobolectricTestRunner::class)
class RecycleBinTest {
    /**
     * A getter, so every use builds a new SpUtils on the application context.
     */
    private val sp get() = SpUtils(AppHost.app)

    @Before
    fun setUp() = AppHost.installProviders()


    // Select-all after a restore or delete saved the list as it was before it, bringing
    // the restored entry back into the bin.
    @Test
    fun eachTabChoosesRestoresChoosesAllAndDeletesForGood() {
        val names = listOf("1", "2", "3")
        sp.historyFileList = names.map { FileListData("/f$it.pdf", "F$it", "2024-01-05", mutableListOf(ChooseData("/f$it.jpg", false, true)), false, true) }.toMutableList()
        sp.historyAlbumList = names.map { AlbumListData("A$it", "2024-01-05", null, false, true) }.toMutableList()
        sp.historyMemoList = names.map { MemoListData("M$it", "text", "2024-01-05", "one", "one", false, true) }.toMutableList()
        // Each Triple pairs a tab's fragment class with readers for the names in its history list
        // and its live list, so one loop body checks all three tabs.
        val tabs = listOf(
            Triple(FileFragment::class.java, { sp.historyFileList.map { it.name } }, { sp.fileList.map { it.name } }),
            Triple(AlbumFragment::class.java, { sp.historyAlbumList.map { it.name } }, { sp.albumList.map { it.name } }),
            Triple(MemoFragment::class.java, { sp.historyMemoList.map { it.name!! } }, { sp.memoList.map { it.name!! } }),
        )
        val controller = Robolectric.buildActivity(DeleteHistoryActivity::class.java).setup()
        try {
            val bin = controller.get()
            val ui = bin.viewBinding!!
            AppHost.idle(100)
            // The index i is used as the pager position, so the list's order must match the tab
            // order.
            tabs.forEachIndexed { i, (cls, history, live) ->
                ui.viewPager.setCurrentItem(i, false)
                AppHost.idle(100)
                // Finds the page by fragment class; first throws if that tab's fragment is not
                // attached yet.
                val page = bin.supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()
                val rows = page.findViewById<RecyclerView>(R.id.recyclerView)
                val count = page.findViewById<TextView>(R.id.choose_text)
                // Drops the last character of the first name, for example "F1" to "F", so that
                // "${x}1" rebuilds the names for any tab.
                val x = history()[0].dropLast(1)

                // Selecting only the first row makes the counter read Choose(1).
                rows.findViewHolderForAdapterPosition(0)!!.itemView.tap()
                assertEquals("Choose(1)", count.text.toString())
                // Restoring moves entry 1 to the live list, leaves 2 and 3 in the bin and resets
                // the counter to zero.
                ui.deleteGoBack.tap()
                assertEquals(listOf("${x}1"), live())
                assertEquals(listOf("${x}2", "${x}3"), history())
                assertEquals("Choose(0)", count.text.toString())

                // Select-all must pick only the two entries that remain, and must leave the stored
                // history exactly as it was after the restore.
                page.findViewById<View>(R.id.all).tap()
                assertEquals("Choose(2)", count.text.toString())
                assertEquals(listOf("${x}2", "${x}3"), history())
                // Deleting for good empties the history but leaves the restored entry live, and
                // the empty-list image appears.
                ui.deleteHistory.tap()
                assertEquals(emptyList<String>(), history())
                assertEquals(listOf("${x}1"), live())
                assertEquals(View.VISIBLE, page.findViewById<View>(R.id.home_fragment_no_list_image).visibility)
            }
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down.
            controller.pause().stop().destroy()
        }
    }

    // An ad shown again while the refresh timer ran left that timer running, so ads
    // kept reloading after the bin was paused.
    @Test
    fun adRefreshStopsWhenTheBinIsPaused() {
        // AdListCache is process-wide, so the previous value is kept and put back in finally.
        val saved = AdListCache.adList
        // The last argument is 1000 ms, which the 1500 ms idle below outlasts, so a timer still
        // running would replace the banner within that wait.
        AdListCache.adList = AdListData(0, emptyList(), 0, true, true, 1000L)
        // Clears held native ads, so the screen starts with none cached.
        NativeMemory.nativeMemory.clear()
        val controller = Robolectric.buildActivity(DeleteHistoryActivity::class.java).setup()
        try {
            AppHost.idle(100)
            // A pause and resume cycle restarts the screen's ad handling before the banner is
            // shown again.
            controller.pause().resume()
            AppHost.idle(100)
            // Posts true under the tag showBanner4 so the banner is shown again while the refresh
            // timer is running.
            EventBus.getDefault().post(true, "showBanner4")
            AppHost.idle(100)
            controller.pause()
            val box = controller.get().viewBinding!!.adFrameLayout
            // Keeps the view shown at pause; any refresh after the pause would put a different
            // child here.
            val shown = box.getChildAt(0)
            AppHost.idle(1500)
            // assertSame compares identity, so an equal but newly loaded view fails.
            assertSame(shown, box.getChildAt(0))
        } finally {
            AdListCache.adList = saved
            controller.stop().destroy()
        }
    }
}
