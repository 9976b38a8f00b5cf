// Stand-in for CameraX's ImageCapture (camera-core), a plain camera device: each picture is a
// plain frame, a solid grey 640x480 JPEG. Taken to a file, the frame is written there; taken in
// memory, it is the JPEG in plane 0 of an ImageProxy at rotation 0. The callback is answered on
// the executor given.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private ImageCapture() {
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
            OnImageSavedCallback callback) {
        File file = outputFileOptions.file;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(frame());
        } catch (IOException e) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException("The picture could not be saved to " + file, e)));
            return;
        }
        Uri savedUri = Uri.fromFile(file);
        executor.execute(() -> callback.onImageSaved(new OutputFileResults(savedUri)));
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        byte[] jpeg = frame();
        executor.execute(() -> callback.onCaptureSuccess(new JpegImageProxy(jpeg)));
    }

    private static byte[] frame() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        return jpeg.toByteArray();
    }

    public static class Builder {

        /**
         * Capture mode and aspect ratio are ignored here, unlike CameraX, where they shape the
         * captured picture.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class OutputFileOptions {

        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {

        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public abstract static class OnImageCapturedCallback {

        /**
         * Abstract here, so both methods must be overridden; in CameraX both have empty default
         * bodies.
         */
        public abstract void onCaptureSuccess(ImageProxy image);

        public abstract void onError(ImageCaptureException exception);
    }

    private static final class JpegImageProxy implements ImageProxy {

        private final PlaneProxy[] planes;
        private final JpegImage image = new JpegImage();

        JpegImageProxy(byte[] jpeg) {
            ByteBuffer buffer = ByteBuffer.wrap(jpeg);
            planes = new PlaneProxy[] {() -> buffer};
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public Image getImage() {
            return image;
        }

        // Nothing to release: the frame is plain bytes.
        @Override
        public void close() {
        }
    }

    // The android.media.Image behind a captured frame; its bytes are read through the ImageProxy.
    private static final class JpegImage extends Image {

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return WIDTH;
        }

        @Override
        public int getHeight() {
            return HEIGHT;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            // An empty array, unlike a JPEG Image from the platform, which has one plane.
            return new Plane[0];
        }

        @Override
        public void close() {
        }
    }
}
