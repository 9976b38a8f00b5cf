// Stand-in for CameraX's CameraInfo (camera-core), a plain camera device: it has a flash unit.
package androidx.camera.core;

public class CameraInfo {

    /**
     * Always true here; CameraX reports the camera's actual flash.
     */
    public boolean hasFlashUnit() {
        return true;
    }
}
