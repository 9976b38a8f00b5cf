/*
 * Opens the settings screen and checks the intents started by its share, privacy and terms rows.
 * For each policy page it then opens the intent and confirms that the WebView loaded the URL it
 * carried. The local click helper calls AppHost.started until it yields null, taps, then takes the
 * first started intent not aimed at HotMVIActivity, so a warm-start screen is not mistaken for the
 * row's intent.
 */
package de.dratatec.file

import android.content.Intent
import android.view.View
import android.webkit.WebView
import de.dratatec.file.view.HotMVIActivity
import de.dratatec.file.view.ac.setting.SettingMVIActivity
import de.dratatec.file.view.ac.setting.SettingMVIPrivacyTemrsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = AppHost.installProviders()

    @Test
    fun shareSendsTheStoreLinkAndPrivacyAndTermsOpenInTheWebView() {
        val settings = AppHost.open(SettingMVIActivity::class.java)
        fun click(id: Int): Intent {
            // Empties what was started before the tap, so the result belongs to this click.
            while (AppHost.started() != null) Unit
            settings.findViewById<View>(id).performClick()
            return generateSequence { AppHost.started() }
                .first { it.component?.className != HotMVIActivity::class.java.name }
        }

        val chooser = click(R.id.setting_share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://play.google.com/store/apps/details?id=de.dratatec.file", send.getStringExtra(Intent.EXTRA_TEXT))

        // Pairs each row id with the file name its URL must end in.
        for ((id, page) in listOf(R.id.setting_privacy to "privacyPolicy.html", R.id.setting_terms to "termsOfService.html")) {
            val intent = click(id)
            assertEquals(SettingMVIPrivacyTemrsActivity::class.java.name, intent.component!!.className)
            val url = intent.getStringExtra("url")!!
            // Only the scheme and the ending are checked, so any host passes.
            assertTrue(url.startsWith("https://") && url.endsWith(page))
            val shown = AppHost.open(intent)
            assertEquals(url, shadowOf(shown.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }
}
