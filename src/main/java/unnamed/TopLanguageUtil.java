/*
 * Returns the zbf() string of the list element with the largest zbc() value.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbabn;

import java.util.List;

public abstract class TopLanguageUtil {

    public static String getTopLanguage(List languages) {
        float topConfidence = 0.0f;
        String topLanguage = "und";

        for (zbabn language : (List<zbabn>) languages) {
            // Only a strictly larger value replaces the pick, so ties keep the earliest element.
            // An empty list, or one whose values are all zero or below, returns "und".
            if (!(topConfidence >= language.zbc())) {
                topConfidence = language.zbc();
                topLanguage = language.zbf();
            }
        }

        return topLanguage;
    }
}
