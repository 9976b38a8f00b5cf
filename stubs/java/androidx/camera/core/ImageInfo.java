// Stand-in for CameraX's ImageInfo (camera-core): the rotation of a captured image.
package androidx.camera.core;

public interface ImageInfo {

    /**
     * Only the rotation; CameraX's ImageInfo also gives a timestamp.
     */
    int getRotationDegrees();
}
