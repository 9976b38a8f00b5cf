// Stand-in for ML Kit's TextRecognizer (text-recognition) that hands the work to the tesseract
// command (Debian's tesseract-ocr and its language packs): the image goes to a temporary PNG,
// `tesseract <png> stdout -l <language>` reads it on a background thread, and the Task answers the
// trimmed text, or fails when tesseract cannot be run or exits with an error.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * ML Kit's TextRecognizer is an interface that is also Closeable; this final class has no close
 * method.
 */
public final class TextRecognizer {

    private final String language;

    TextRecognizer(String language) {
        this.language = language;
    }

    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File png;
        try {
            png = File.createTempFile("text-recognition", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("the bitmap could not be written as PNG");
                }
            }
        } catch (IOException e) {
            source.setException(e);
            return source.getTask();
        }
        new Thread(() -> {
            try {
                source.setResult(new Text(read(png)));
            } catch (IOException | InterruptedException e) {
                source.setException(e);
            } finally {
                png.delete();
            }
        }, "tesseract").start();
        return source.getTask();
    }

    private String read(File png) throws IOException, InterruptedException {
        File errors = File.createTempFile("tesseract", ".txt");
        try {
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language)
                    .redirectError(errors)
                    .start();
            String text = readAll(process.getInputStream());
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new IOException("tesseract exited with " + exitCode + ": "
                        + readAll(new FileInputStream(errors)).trim());
            }
            return text.trim();
        } finally {
            errors.delete();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
