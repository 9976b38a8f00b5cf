// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle), a plain camera device: the
// provider is ready at once, and binding use cases answers the device's one camera.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private Camera camera;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Ignores its arguments and keeps one Camera until unbindAll; CameraX binds each use case and
     * throws if that fails.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCase... useCases) {
        if (camera == null) {
            camera = new Camera();
        }
        return camera;
    }

    public void unbindAll() {
        camera = null;
    }
}
