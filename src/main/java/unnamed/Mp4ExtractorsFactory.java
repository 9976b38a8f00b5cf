package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

/**
 * Its extractors come from FragmentedMp4Extractor, and the overload taking a URI and headers
 * defers to the interface's default.
 */
public final class Mp4ExtractorsFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new FragmentedMp4Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }
}
