// Stand-in for CameraX's ImageProxy (camera-core): a captured image, its planes, its info and the
// android.media.Image behind it.
package androidx.camera.core;

import android.media.Image;
import java.nio.ByteBuffer;

public interface ImageProxy {

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Image getImage();

    void close();

    interface PlaneProxy {

        /**
         * Only the buffer; CameraX's PlaneProxy also gives row and pixel strides.
         */
        ByteBuffer getBuffer();
    }
}
