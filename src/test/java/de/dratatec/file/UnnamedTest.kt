/*
 * Robolectric tests for CueSubtitle, Mp4ExtractorsFactory and TopLanguageUtil, each driven only
 * through public calls on data built in place: three timed cues, hand-made MP4 boxes and lists of
 * zbabn values. The tests share no state.
 */
package de.dratatec.file

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.text.Cue
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbabn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CueSubtitle
import unnamed.Mp4ExtractorsFactory
import unnamed.TopLanguageUtil

/** The classes of unnamed/. */
@RunWith(RobolectricTestRunner::class)
class UnnamedTest {

    @Test
    fun cueSubtitleShowsTheCueOfTheLastEventAtOrBeforeATime() {
        val a = Cue.Builder().setText("a").build()
        val b = Cue.Builder().setText("b").build()
        // Cue.EMPTY at time 10 ends cue a, so times -1 and 10 both give empty lists.
        val subtitle = CueSubtitle(arrayOf(a, Cue.EMPTY, b), longArrayOf(0, 10, 20))
        assertEquals(
            listOf(emptyList(), listOf(a), listOf(a), emptyList(), listOf(b)),
            listOf(-1L, 0L, 9L, 10L, 99L).map { subtitle.getCues(it) }
        )
        // The next event is the first one strictly after the time: 15 gives 2, and 20, the last
        // time, gives -1.
        assertEquals(listOf(0, 1, 2, -1), listOf(-1L, 0L, 15L, 20L).map { subtitle.getNextEventTimeIndex(it) })
        assertEquals(3, subtitle.eventTimeCount)
        assertEquals(10L, subtitle.getEventTime(1))
        assertThrows(IllegalArgumentException::class.java) { subtitle.getEventTime(3) }
    }

    @Test
    fun mp4ExtractorsFactoryGivesAFreshFragmentedMp4ExtractorThatKnowsFragmentedFiles() {
        // A box is a 4-byte size that counts its own 8 header bytes, then the type and the body;
        // only the last size byte is set, so ftyp here is 8 + 8 = 16.
        fun box(type: String, body: ByteArray = ByteArray(0)) =
            byteArrayOf(0, 0, 0, (8 + body.size).toByte()) + type.toByteArray() + body
        val ftyp = box("ftyp", "isom".toByteArray() + ByteArray(4))
        // The two files differ only in the mvex box inside moov.
        val fragmented = ftyp + box("moov", box("mvex"))
        val plain = ftyp + box("moov")
        fun sniff(extractor: Extractor, bytes: ByteArray): Boolean {
            var at = 0
            // Serves at most length bytes per read, then C.RESULT_END_OF_INPUT once every byte is
            // read.
            val reader = DataReader { buffer, offset, length ->
                if (at == bytes.size) C.RESULT_END_OF_INPUT
                else minOf(length, bytes.size - at).also { bytes.copyInto(buffer, offset, at, at + it); at += it }
            }
            return extractor.sniff(DefaultExtractorInput(reader, 0, bytes.size.toLong()))
        }

        val factory = Mp4ExtractorsFactory()
        val sets = listOf(factory.createExtractors(), factory.createExtractors(Uri.parse("https://host/v.mp4"), emptyMap<String, List<String>>()))
        for (extractors in sets) {
            assertTrue(extractors.single() is FragmentedMp4Extractor)
            assertTrue(sniff(extractors.single(), fragmented))
            assertFalse(sniff(extractors.single(), plain))
        }
        // Each call builds a new extractor rather than handing back an earlier one.
        assertNotSame(sets[0].single(), factory.createExtractors().single())
    }

    @Test
    fun topLanguageIsTheFirstOfTheHighestConfidenceOrUnd() {
        // de and fr tie at 0.9 and the earlier one wins; a lone entry at 0, or an empty list,
        // gives und.
        assertEquals("de", TopLanguageUtil.getTopLanguage(listOf(zbabn(0.4f, "en"), zbabn(0.9f, "de"), zbabn(0.9f, "fr"))))
        assertEquals("und", TopLanguageUtil.getTopLanguage(listOf(zbabn(0f, "en"))))
        assertEquals("und", TopLanguageUtil.getTopLanguage(emptyList<zbabn>()))
    }
}
