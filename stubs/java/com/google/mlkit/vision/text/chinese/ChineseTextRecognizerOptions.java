// Stand-in for ML Kit's ChineseTextRecognizerOptions (text-recognition-chinese): Chinese text, which the
// TextRecognizer stand-in reads with tesseract's chi_sim language.
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private ChineseTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "chi_sim";
    }

    /**
     * Has no setExecutor, unlike ML Kit's Builder.
     */
    public static class Builder {

        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
