// Stand-in for ML Kit's obfuscated zbabn (text-recognition, bundled common): one identified language,
// its confidence (zbc) and its code (zbf), as unnamed/TopLanguageUtil reads them.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbabn {

    private final float confidence;
    private final String languageCode;

    public zbabn(float confidence, String languageCode) {
        this.confidence = confidence;
        this.languageCode = languageCode;
    }

    public float zbc() {
        return confidence;
    }

    public String zbf() {
        return languageCode;
    }
}
