// Stand-in for CameraX's ImageCaptureException (camera-core): a picture that could not be taken.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    /**
     * No error code, unlike CameraX, whose constructor also takes one.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
