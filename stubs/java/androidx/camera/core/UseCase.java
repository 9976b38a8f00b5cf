// Stand-in for CameraX's UseCase (camera-core): what ProcessCameraProvider binds to the camera,
// here Preview and ImageCapture.
package androidx.camera.core;

public abstract class UseCase {
}
