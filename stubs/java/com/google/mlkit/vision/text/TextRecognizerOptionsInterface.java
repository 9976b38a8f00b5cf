// Stand-in for ML Kit's TextRecognizerOptionsInterface (text-recognition): what each script's
// options give the TextRecognizer stand-in, the tesseract language that reads that script.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {

    String getTesseractLanguage();
}
