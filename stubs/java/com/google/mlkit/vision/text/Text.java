// Stand-in for ML Kit's Text (text-recognition): the text read from an image.
package com.google.mlkit.vision.text;

/**
 * Has no getTextBlocks, unlike ML Kit's Text.
 */
public class Text {

    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
