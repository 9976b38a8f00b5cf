// Stand-in for ML Kit's TextRecognition (text-recognition): makes a TextRecognizer stand-in for the
// script that the options name.
package com.google.mlkit.vision.text;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer(options.getTesseractLanguage());
    }
}
