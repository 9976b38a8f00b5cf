// Stand-in for ML Kit's KoreanTextRecognizerOptions (text-recognition-korean): Korean text, which the
// TextRecognizer stand-in reads with tesseract's kor language.
package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class KoreanTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private KoreanTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "kor";
    }

    /**
     * Has no setExecutor, unlike ML Kit's Builder.
     */
    public static class Builder {

        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
