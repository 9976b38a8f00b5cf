// Stand-in for CameraX's Preview (camera-core), a plain camera device: the device sends no frames
// to a preview, so the surface provider is not asked for a surface.
package androidx.camera.core;

public class Preview extends UseCase {

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    /**
     * Declares no method, unlike CameraX, where onSurfaceRequested hands over each surface
     * request.
     */
    public interface SurfaceProvider {
    }

    public static class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
