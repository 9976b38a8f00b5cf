// Stand-in for ML Kit's DevanagariTextRecognizerOptions (text-recognition-devanagari): Devanagari text, which the
// TextRecognizer stand-in reads with tesseract's hin language.
package com.google.mlkit.vision.text.devanagari;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class DevanagariTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private DevanagariTextRecognizerOptions() {
    }

    @Override
    public String getTesseractLanguage() {
        return "hin";
    }

    /**
     * Has no setExecutor, unlike ML Kit's Builder.
     */
    public static class Builder {

        public DevanagariTextRecognizerOptions build() {
            return new DevanagariTextRecognizerOptions();
        }
    }
}
