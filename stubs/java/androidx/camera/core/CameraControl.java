// Stand-in for CameraX's CameraControl (camera-core), a plain camera device: it keeps the linear
// zoom and the torch state last set.
package androidx.camera.core;

public class CameraControl {

    private float linearZoom;
    private boolean torch;

    /**
     * Only stores the value; CameraX returns a ListenableFuture.
     */
    public void setLinearZoom(float linearZoom) {
        this.linearZoom = linearZoom;
    }

    public void enableTorch(boolean torch) {
        this.torch = torch;
    }
}
