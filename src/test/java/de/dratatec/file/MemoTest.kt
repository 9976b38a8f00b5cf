/*
 * Drives CreateMemorandumActivity for new and edited memos and MemoActivity's list, starting each
 * test from two stored memos. A new memo takes the next name, Memo.3 after two. Saving shows a
 * loading dialog, appends or replaces the memo in SpUtils, starts SuccessActivity with the text
 * and finishes the screen. An edit, opened with clickItem and pos, writes back at that index and
 * keeps its colour and font. Deleting moves the memo into historyMemoList.
 */
package de.dratatec.file

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.data.MemoListData
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.MemoActivity
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.memorandum.CreateMemorandumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Memos created, edited and deleted into the recycle bin; the memo screen's list. */
@RunWith(RobolectricTestRunner::class)
class MemoTest {

    private val sp get() = SpUtils(AppHost.app)

    @Before
    fun setUp() {
        AppHost.installProviders()
        // Memo.2's colour "three" and font "five" differ from the defaults, so the edit test can
        // see that they are kept.
        sp.memoList = mutableListOf(
            MemoListData("Memo.1", "first", "2024-01-01", "two", "two", false, false),
            MemoListData("Memo.2", "second text", "2024-01-02", "three", "five", false, true)
        )
    }


    /**
     * clickItem together with pos opens the stored memo at that index in edit mode; without them
     * the screen creates a new memo.
     */
    private fun edit(pos: Int) = AppHost.open(CreateMemorandumActivity::class.java) {
        putExtra("clickItem", true)
        putExtra("pos", pos)
    }

    @Test
    fun createWithColourAndFontSavesToListAndOpensSuccess() {
        val screen = AppHost.open(CreateMemorandumActivity::class.java)
        val view = screen.viewBinding!!
        assertEquals("Memo.3", view.memoName.text.toString())
        assertEquals(View.GONE, view.memoDelete.visibility)
        // With empty text, saving only shows a toast: no loading dialog appears and nothing is
        // stored.
        view.memoSave.performClick()
        assertEquals("Please enter", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        view.memoEditText.setText("Buy milk")
        // The counter is text length over 600: "Buy milk" has 8 characters.
        assertEquals("8/600", view.editSize.text.toString())
        // These two taps pick the colour and font that are stored as "three" and "four";
        // colorSelect3 marks the chosen colour, and the text takes R.color.ff11.
        view.frameLayout4.performClick()
        view.textView5.performClick()
        assertEquals(View.VISIBLE, view.colorSelect3.visibility)
        assertEquals(ContextCompat.getColor(screen, R.color.ff11), view.memoEditText.currentTextColor)
        view.memoSave.performClick()
        AppHost.idle(1000)

        val memo = sp.memoList.last()
        assertEquals(3, sp.memoList.size)
        assertEquals(listOf("Memo.3", "Buy milk", "three", "four"), listOf(memo.name, memo.text, memo.color, memo.font))
        assertTrue(memo.isDelete)
        val success = AppHost.startedOf(SuccessActivity::class.java)!!
        assertEquals("memo", success.getStringExtra("success"))
        assertEquals("Buy milk", success.getStringExtra("success_memo"))
        // By the end of saving, the loading dialog is dismissed and the screen is finishing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(screen.isFinishing)
    }

    /** A second save tap while the reward ad played stored the new memo twice. */
    @Test
    fun newMemoSavedAgainWhileTheRewardAdPlaysIsStoredOnce() {
        // Cleared so that no reward ad is held over from an earlier test. The looper then runs one
        // task at a time until the loading dialog closes, and the second save tap lands while the
        // ad step runs.
        RewardMemory.rewardMemory.clear()
        val view = AppHost.open(CreateMemorandumActivity::class.java).viewBinding!!
        view.memoEditText.setText("Buy milk")
        view.memoSave.performClick()
        val loading = ShadowDialog.getLatestDialog()
        while (loading.isShowing) shadowOf(Looper.getMainLooper()).runOneTask()
        view.memoSave.performClick()
        AppHost.idle(1000)
        // Exactly three texts in stored order: the second tap must not append Buy milk again.
        assertEquals(listOf("first", "second text", "Buy milk"), sp.memoList.map { it.text })
    }

    /** Edit mode counted /800 until the first key, and saved colour and font as "one". */
    @Test
    fun editSavesAtItsPositionKeepingColourAndFont() {
        val screen = edit(1)
        val view = screen.viewBinding!!
        assertEquals("Memo.2", view.memoName.text.toString())
        assertEquals("second text", view.memoEditText.text.toString())
        // Edit mode shows the same /600 limit as creation: "second text" has 11 characters.
        assertEquals("11/600", view.editSize.text.toString())
        assertEquals(View.VISIBLE, view.colorSelect3.visibility)

        view.memoEditText.setText("changed")
        // The back key only asks; cancel keeps the edit open.
        screen.pressBack()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertFalse(screen.isFinishing)
        view.memoSave.performClick()
        AppHost.idle(1000)

        val list = sp.memoList
        // A size of 2 shows that the edit replaced index 1 rather than appending. Memo.2 was
        // stored with choose false, so saving sets choose and isDelete to true.
        assertEquals(2, list.size)
        assertEquals("first", list[0].text)
        assertEquals(listOf("Memo.2", "changed", "three", "five"), listOf(list[1].name, list[1].text, list[1].color, list[1].font))
        assertTrue(list[1].choose && list[1].isDelete)
        assertEquals("changed", AppHost.startedOf(SuccessActivity::class.java)!!.getStringExtra("success_memo"))
    }

    @Test
    fun deleteMovesTheMemoIntoTheRecycleBin() {
        // The delete button is hidden for Memo.1 and shown for Memo.2.
        assertEquals(View.GONE, edit(0).viewBinding!!.memoDelete.visibility)

        val screen = edit(1)
        screen.viewBinding!!.memoDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.confirm).performClick()

        assertEquals(listOf("first"), sp.memoList.map { it.text })
        // The bin entry keeps the memo's name, text, colour and font unchanged.
        val bin = sp.historyMemoList.last()
        assertEquals(listOf("Memo.2", "second text", "three", "five"), listOf(bin.name, bin.text, bin.color, bin.font))
        assertFalse(dialog.isShowing)
        assertTrue(screen.isFinishing)
    }

    /** Edit opens the memo shown: the stored chosen one on opening (first commit: always 0), then the tapped one. */
    @Test
    fun memoScreenShowsTheTappedMemoAndEditsTheOneShown() {
        // Only Memo.2 is stored as chosen, so the screen opens showing its text, and edit passes
        // its index 1.
        sp.memoList = sp.memoList.onEach { it.choose = it.name == "Memo.2" }
        val screen = AppHost.open(MemoActivity::class.java)
        AppHost.idle(100)
        val view = screen.viewBinding!!
        assertEquals(2, view.recyclerView.adapter!!.itemCount)
        assertEquals("second text", view.memoText.text.toString())
        view.memoEdit.performClick()
        assertEquals(1, AppHost.startedOf(CreateMemorandumActivity::class.java)!!.getIntExtra("pos", -1))

        view.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("first", view.memoText.text.toString())
        view.memoEdit.performClick()
        val intent = AppHost.startedOf(CreateMemorandumActivity::class.java)!!
        assertTrue(intent.getBooleanExtra("clickItem", false))
        assertEquals(0, intent.getIntExtra("pos", -1))
        // Tapping row 0 also moves the stored choice to Memo.1 and clears it from Memo.2.
        assertEquals(listOf(true, false), sp.memoList.map { it.choose })

        // With no memos, lin shows and the edit button turns INVISIBLE, which keeps its layout
        // space while hiding it.
        sp.memoList = mutableListOf()
        val empty = AppHost.open(MemoActivity::class.java).viewBinding!!
        assertEquals(View.VISIBLE, empty.lin.visibility)
        assertEquals(View.INVISIBLE, empty.memoEdit.visibility)
    }
}
