// Stand-in for CameraX's CameraSelector (camera-core), a plain camera device: the device has one
// camera, the back one, so the selector picks nothing.
package androidx.camera.core;

public class CameraSelector {

    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }

    public static class Builder {

        /**
         * Ignores lensFacing, unlike CameraX, which filters cameras by it.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return DEFAULT_BACK_CAMERA;
        }
    }
}
