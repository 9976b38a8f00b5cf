// Stand-in for ML Kit's JapaneseTextRecognizerOptions (text-recognition-japanese): Japanese text, which the
// TextRecognizer stand-in reads with tesseract's jpn language.
package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private JapaneseTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "jpn";
    }

    /**
     * Has no setExecutor, unlike ML Kit's Builder.
     */
    public static class Builder {

        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
