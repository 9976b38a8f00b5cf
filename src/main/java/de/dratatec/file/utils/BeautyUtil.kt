/*
 * Holds fixed 20-value color matrices and one routine that inverts a bitmap's colors pixel by
 * pixel. Each array reads as four rows of five, as Android's ColorMatrix lays them out: an output
 * channel is the red, green, blue and alpha weights times the input, plus the fifth offset. In
 * every array the last row keeps alpha unchanged. beautyImage does not read the arrays; it builds
 * a new bitmap from a copied pixel buffer.
 */
package de.dratatec.file.utils

import android.graphics.Bitmap
import android.graphics.Color

object BeautyUtil {

    /**
     * Keeps red and alpha and zeroes green and blue, so (200, 120, 40) becomes (200, 0, 0). Like
     * every array here it is a shared, mutable FloatArray, so writing an element changes it for
     * all later readers.
     */
    val colormatrix20 = floatArrayOf(
        (1f),
        (0f),
        (0f),
        (0f),
        (0f), (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f),
        (0f), (0f),
        (1f),
        (0f)
    );

    /**
     * Its three rows are equal, so output is gray: each channel is 0.8R + 1.6G + 0.2B − 163.9, and
     * gray 128 gives 102.4 + 204.8 + 25.6 − 163.9 = 168.9.
     */
    val colormatrix = floatArrayOf(
        (0.8f),
        1.6f,
        0.2f,
        0f,
        -163.9f, (0.8f),
        1.6f,
        0.2f,
        0f,
        -163.9f,
        (0.8f),
        1.6f,
        0.2f,
        0f,
        -163.9f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );
    /**
     * Equal rows again give gray output, with weights summing to 0.8 plus 40.8, so gray 100 maps
     * to 120.8.
     */
    val colormatrix1 = floatArrayOf(
        (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f, (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f, (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );

    /**
     * Holds the same 20 values as colormatrix1.
     */
    val colormatrix2 = floatArrayOf(
        (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f, (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f, (0.2f),
        0.5f,
        0.1f,
        0f,
        40.8f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );
    /**
     * Row weights sum to 1.0, 1.0 and 0.9, and 73.3 is added to each, so gray 100 becomes 173.3,
     * 173.3 and 163.3.
     */
    val colormatrix3 = floatArrayOf(
        (0.6f),
        0.3f,
        0.1f,
        0f,
        73.3f, (0.2f),
        0.7f,
        0.1f,
        0f,
        73.3f, (0.2f),
        0.3f,
        0.4f,
        0f,
        73.3f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );
    /**
     * Large own-channel weights with negative cross weights push channels apart; for gray input
     * the rows sum to 1.3, 1.4 and 1.3 before subtracting 71, so gray 100 gives 59, 69 and 59.
     */
    val colormatrix4 = floatArrayOf(
        (2.1f),
        -1.4f,
        0.6f,
        0f,
        -71.0f, (-0.3f),
        2.0f,
        -0.3f,
        0f,
        -71.0f, (-1.1f),
        -0.2f,
        2.6f,
        0f,
        -71.0f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );
    /**
     * Scales each channel by 0.9 and adds 64.9, lifting shadows: 0 becomes 64.9 and 100 becomes
     * 154.9.
     */
    val colormatrix5 = floatArrayOf(
        (0.9f),
        0f,
        0f,
        0f,
        64.9f, (0f),
        0.9f,
        0f,
        0f,
        64.9f,
        (0f),
        0f,
        0.9f,
        0f,
        64.9f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );

    /**
     * 暖
     */
    val colormatrix6 = floatArrayOf(
        (0.8f),
        0.3f,
        0.1f,
        0f,
        46.5f, (0.1f), 0.9f, 0f, 0f, 46.5f, (0.1f), 0.3f, 0.7f, 0f, 46.5f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * With no offset, (100, 100, 100) becomes (120, 90, 80).
     */
    val colormatrix7 = floatArrayOf(
        (1.2f),   //红加强
        0f,
        0f,
        0f,
        0f, (0f), 0.9f, 0f, 0f, 0f, (0f), 0f, 0.8f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * 反相
     */
    val colormatrix8 = floatArrayOf(
        (-1f),
        0f,
        0f,
        0f,
        255f, (0f), -1f, 0f, 0f, 255f, (0f), 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * This array, colormatrix10 to 12 and colormatrix16 only scale each channel, with no offset;
     * here (100, 100, 100) becomes (80, 100, 90).
     */
    val colormatrix9 = floatArrayOf(
        (0.8f),
        0f,
        0f,
        0f,
        0f, (0f), 1f, 0f, 0f, 0f, (0f), 0f, 0.9f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    val colormatrix10 = floatArrayOf(
        (1f),
        0f,
        0f,
        0f,
        0f, (0f), 0.8f, 0f, 0f, 0f, (0f), 0f, 0.8f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    val colormatrix11 = floatArrayOf(
        (0.9f),
        0f,
        0f,
        0f,
        0f, (0f), 0.8f, 0f, 0f, 0f, (0f), 0f, 0.5f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    val colormatrix12 = floatArrayOf(
        (1f),
        0f,
        0f,
        0f,
        0f, (0f), 1f, 0f, 0f, 0f, (0f), 0f, 0.5f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * Subtracts 10 from each color channel, so 100 becomes 90.
     */
    val colormatrix13 = floatArrayOf(
        (1f),
        0f,
        0f,
        0f,
        -10.0f, (0f), 1f, 0f, 0f, -10.0f, (0f), 0f, 1f, 0f, -10.0f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * 怀旧
     */
    val colormatrix14 = floatArrayOf(
        (0.71f),
        0.2f,
        0.0f,
        0f,
        60.0f, (0.0f), 0.94f, 0.0f, 0f, 60.0f, (0.0f), 0f, 0.62f, 0f, 60.0f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * For gray v the rows give about 3.7v, 3.8v and 3.7v minus 388.4, so outputs stay at or below
     * zero until v passes about 102 to 105, then climb steeply.
     */
    val colormatrix15 = floatArrayOf(
        (4.8f),
        -1.0f,
        -0.1f,
        0f,
        -388.4f, (-0.5f), 4.4f, -0.1f, 0f, -388.4f, (-0.5f), -1.0f,
        5.2f, 0f, -388.4f, 0f, 0f, 0f, 1.0f, 0f
    );

    val colormatrix16 = floatArrayOf(
        (0.9f),
        0f,
        0f,
        0f,
        0f, (0f), 1.1f, 0f, 0f, 0f, (0f), 0f, 0.9f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * Same shape as colormatrix5 with offset 63: 0 becomes 63 and 100 becomes 153.
     */
    val colormatrix17 = floatArrayOf(
        (0.9f),
        0f,
        0f,
        0f,
        63f, (0f), 0.9f, 0f, 0f, 63f, (0f), 0f, 0.9f, 0f, 63f, 0f, 0f, 0f, 1.0f, 0f
    );
    /**
     * Subtracts 66.6 from each channel after scaling green by 1.1, so gray 100 gives 33.4, 43.4
     * and 33.4.
     */
    val colormatrix18 = floatArrayOf(
        (1f),
        0f,
        0f,
        0f,
        -66.6f,
        (0f),
        1.1f,
        0f,
        0f,
        -66.6f,
        (0f),
        0f,
        1f,
        0f,
        -66.6f,
        0f,
        0f,
        0f,
        1.0f,
        0f
    );

    /**
     * 将每个像素的 RGB 取反
     * @param srcBitmap 原图
     * @return 新的 ARGB_8888 图
     */
    fun beautyImage(srcBitmap: Bitmap): Bitmap? {
        val w = srcBitmap.width
        val h = srcBitmap.height
        val COLOR_MAX = 0xFF
        // Each buffer holds one ARGB int per pixel; a 1000×1000 image takes about 4 MB per buffer.
        val src = IntArray(w * h)
        val dst = IntArray(w * h)
        // Offset 0 and stride w copy the whole bitmap row by row, so pixel (x, y) sits at index
        // y*w + x.
        srcBitmap.getPixels(src, 0, w, 0, 0, w, h)

        for (i in 0 until w * h) {
            val color = src[i]
            val clrR = Color.red(color)
            val clrG = Color.green(color)
            val clrB = Color.blue(color)
            // Each channel becomes 255 minus itself, so (32, 64, 96) turns into (223, 191, 159).
            // Color.rgb makes every result fully opaque, dropping the source alpha.
            dst[i] = Color.rgb(
                (COLOR_MAX - clrR).coerceIn(0, COLOR_MAX),
                (COLOR_MAX - clrG).coerceIn(0, COLOR_MAX),
                (COLOR_MAX - clrB).coerceIn(0, COLOR_MAX)
            )
        }
        // A fresh bitmap receives the buffer, so the source is left as it was; colormatrix8 gives
        // this same inversion in matrix form.
        val desBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        desBitmap.setPixels(dst, 0, w, 0, 0, w, h)
        return desBitmap
    }
}
