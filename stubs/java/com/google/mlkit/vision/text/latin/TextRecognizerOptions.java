// Stand-in for ML Kit's TextRecognizerOptions (text-recognition): Latin text, which the
// TextRecognizer stand-in reads with tesseract's eng language.
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {

    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    /**
     * Lacks ML Kit's Builder, so DEFAULT_OPTIONS is the only instance.
     */
    private TextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "eng";
    }
}
