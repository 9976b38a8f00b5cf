/*
 * Opens SuccessActivity once for each kind (memo, file, album) and checks its message and the
 * intent started by the share button. The share helper empties what opening the screen started, so
 * the final single() sees exactly the one intent from the tap and fails on none or on several. For
 * the PDF it also records URI grants, so it can check that read access goes to the viewer. Both
 * file cases expect FileProvider content URIs built from paths under filesDir.
 */
package de.dratatec.file

import android.app.Activity
import android.content.Intent
import android.net.Uri
import de.dratatec.file.view.SuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** SuccessActivity's message and share for a memo, a PDF and a picture. */
@RunWith(RobolectricTestRunner::class)
class SuccessTest {
    private val app get() = AppHost.app

    @Before
    fun setUp() {
        AppHost.installProviders()
    }

    /** Opens the screen, checks its message, taps share and answers what it started. */
    private fun share(kind: String, message: Int, extras: Intent.() -> Unit, before: (Activity) -> Unit = {}): Intent {
        // The "success" extra picks the message and the share behaviour; extras adds what that
        // kind needs.
        val success = AppHost.open(SuccessActivity::class.java) { putExtra("success", kind); extras() }
        AppHost.idle(100)
        // toList collects everything started so far, leaving nothing before the tap.
        generateSequence { AppHost.started() }.toList()
        assertEquals(app.getString(message), success.viewBinding!!.successText.text.toString())
        // Runs after the message check and before the tap, so whatever it installs covers the tap.
        before(success)
        success.viewBinding!!.successClickTwo.performClick()
        AppHost.idle(100)
        return generateSequence { AppHost.started() }.toList().single()
    }

    @Test
    fun memoMessageAndTextShare() {
        val chooser = share("memo", R.string.memo_success_tv_1, { putExtra("success_memo", "Buy milk") })
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Buy milk", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    // The PDF "open" had no data Uri and granted the read to the app itself.
    @Test
    fun pdfMessageAndOpenThroughTheFileProviderForTheViewer() {
        // Installs an app that handles PDFs, so the view intent has a receiver to grant to.
        AppHost.installPdfViewer()
        var grants = listOf<Pair<String, Uri>>()
        val view = share("file", R.string.memo_success_tv_3, {
            putExtra("pdfpath", File(app.filesDir, "pdf/Doc.pdf").absolutePath)
        }) { activity ->
            grants = AppHost.recordGrants(activity)
        }
        assertEquals(Intent.ACTION_VIEW, view.action)
        // filesDir/pdf/Doc.pdf maps to the path pdf/Doc.pdf under the FileProvider authority.
        assertEquals(Uri.parse("content://de.dratatec.file.FileProvider/pdf/Doc.pdf"), view.data)
        assertEquals("application/pdf", view.type)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Exactly one grant is expected: to the viewer, for the same URI that the intent carries.
        assertEquals(listOf("org.example.pdf" to view.data), grants)
    }

    // The picture share sent Uri.parse(a private path), which no other app can read.
    @Test
    fun pictureMessageAndShareOfAFileProviderUri() {
        val chooser = share("album", R.string.memo_success_tv_2, {
            putExtra("path", File(app.filesDir, "image/Pic.jpg").absolutePath)
        })
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // filesDir/image/Pic.jpg must become image/Pic.jpg under the provider, sent as
        // EXTRA_STREAM.
        assertEquals(Uri.parse("content://de.dratatec.file.FileProvider/image/Pic.jpg"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
