/*
 * Robolectric tests for ads on two screens. Before each test, both ad memories are emptied so that
 * no ad loaded in an earlier test is reused. One test checks that the success screen's ad box
 * stays hidden until a native ad is held and is filled after a resume. The other checks that
 * saving a memo first shows a loading dialog, then the reward ad, and only after that ad closes
 * stores the memo, opens the success screen and finishes the create screen.
 */
package de.dratatec.file

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.memorandum.CreateMemorandumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ads that screens show through the ad stand-in: the native ad box and the reward ad before a save. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun setUp() {
        AppHost.installProviders()
        // A new process holds no ads yet.
        NativeMemory.nativeMemory.clear()
        RewardMemory.rewardMemory.clear()
    }

    @Test
    fun successScreen_hidesAdBoxUntilNativeAdLoaded_thenRendersIt() {
        val controller = Robolectric.buildActivity(SuccessActivity::class.java,
            Intent(AppHost.app, SuccessActivity::class.java).putExtra("success", "memo")).setup()
        val box = controller.get().findViewById<FrameLayout>(R.id.ad_frameLayout)
        assertEquals(View.GONE, box.visibility)
        // After 100 ms of main-looper time a native ad is held; the box is expected to be visible
        // only once the screen has gone through pause and resume.
        AppHost.idle(100)
        controller.pause().resume()
        assertEquals(View.VISIBLE, box.visibility)
        assertEquals("Sample ad", box.findViewById<TextView>(R.id.ads_name).text.toString())
    }

    @Test
    fun memoSave_waitsForRewardAdToClose_thenSavesAndOpensSuccess() {
        val create = AppHost.open(CreateMemorandumActivity::class.java)
        // Each started() call removes one intent, so this loop drains what was started while
        // opening, such as the screen the application opens first, and later checks see only the
        // save's result.
        while (AppHost.started() != null) Unit
        create.findViewById<EditText>(R.id.memo_edit_text).setText("Buy milk")
        create.findViewById<View>(R.id.memo_save).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The reward ad answers "shown" (the loading dialog goes) and only its close leads on.
        while (loading.isShowing) shadowOf(Looper.getMainLooper()).runOneTask()
        // Right after the reward ad is shown, nothing has been saved and no screen has been
        // started yet.
        assertNull(AppHost.started())
        assertTrue(SpUtils(create).memoList.isEmpty())

        // Letting another 100 ms pass closes the reward ad; only then is the memo stored, the
        // success screen opened with the memo text, and the create screen finished.
        AppHost.idle(100)
        assertEquals("Buy milk", SpUtils(create).memoList.single().text)
        val success = AppHost.started()!!
        assertEquals(SuccessActivity::class.java.name, success.component?.className)
        assertEquals("Buy milk", success.getStringExtra("success_memo"))
        assertTrue(create.isFinishing)
    }
}
