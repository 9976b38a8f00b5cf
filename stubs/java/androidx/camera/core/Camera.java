// Stand-in for CameraX's Camera (camera-core), a plain camera device: the control and the info of
// the camera that ProcessCameraProvider.bindToLifecycle answers.
package androidx.camera.core;

/**
 * A class here; CameraX declares Camera as an interface.
 */
public class Camera {

    private final CameraControl cameraControl = new CameraControl();
    private final CameraInfo cameraInfo = new CameraInfo();

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
}
