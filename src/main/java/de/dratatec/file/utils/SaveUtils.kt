/*
 * Turns image files into a multi-page PDF and saves bitmaps as JPEG files inside the app's
 * internal files directory, returning each file's absolute path. addPdf builds a timestamped path
 * under filesDir/pdf and passes it to bitmapPdf. For each image, bitmapPdf reads the EXIF
 * orientation with getBitmapDegree, decodes the file and turns it upright with roateToBitmap. It
 * then stretches the result onto a 600x800 page. getPathFromUri resolves a content Uri through the
 * MediaStore DATA column. Failures are printed and swallowed, so callers still receive a path when
 * writing fails.
 */
package de.dratatec.file.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.exifinterface.media.ExifInterface
import de.dratatec.file.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 文件保存工具
 */
object SaveUtils {
    /**
     * 图片转pdf方法
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun bitmapPdf(context: Context, fileList: ArrayList<String>, filePath: String) {
        //1.创建pdf文件

        //创建一个pdf文件操作类
        val pdfDocument = PdfDocument()

        //2.将图片转成pdf的每一页

        try {
            // Pages are numbered i + 1 in list order, so an undecodable image leaves a gap: if the
            // second of three fails, the pages are numbered 1 and 3.
            fileList.size.let {
                for (i in 0 until it) {
                    // The orientation is read before decoding because decodeFile does not apply
                    // EXIF rotation; a missing or unreadable file gives 0.
                    val degree = getBitmapDegree(fileList[i])
                    val source = BitmapFactory.decodeFile(fileList[i])
                    //无法解码的图片不生成页面
                    if (source != null) {
                        // roateToBitmap recycles source whenever it returns a new bitmap, so
                        // source must not be touched after this call.
                        val bitmap = roateToBitmap(source, degree)

                        //页面尺寸 600x800
                        val pageInfo =
                            PdfDocument.PageInfo.Builder(600, 800, i + 1).create()

                        //在pdf中增加一页
                        val paint = Paint()
                        paint.isAntiAlias = true
                        val page = pdfDocument.startPage(pageInfo)
                        val canvas = page.canvas

                        // Both sides are forced to 600x800 and the aspect ratio is not kept: a
                        // 4000x3000 landscape photo is squeezed into the portrait page.
                        val scaledBitmap = bitmap?.let { rotated -> Bitmap.createScaledBitmap(rotated, 600, 800, true) }

                        scaledBitmap?.let {
                            canvas.drawBitmap(it,0f,0f,paint)
                        }

                        //完成写入当前一页
                        pdfDocument.finishPage(page)
                    }
                }
            }

            //将内存数据存入pdf文件
            FileOutputStream(File(filePath)).use { pdfDocument.writeTo(it) }
        } catch (e: IOException) {
            // Only IOException is caught here, and only logged, so addPdf still returns its path
            // after a failed write.
            e.printStackTrace()
        } finally {
            //关闭文档
            pdfDocument.close()
        }
    }

    /**
     * Prefers a folder named after the app inside the first external cache directory, and falls
     * back to internal filesDir when no external cache is listed or the folder could not be made.
     */
    private fun getImageFile(context: Context): File? {

        var filesDir: File? = null

        /*

        优先使用外部缓存目录

         */

        val cacheDirs = context.externalCacheDirs


        // 外部缓存目录存在时，在其中创建应用目录

        val firstCache = cacheDirs.firstOrNull()

        if (firstCache != null) {


            val appPath = File(firstCache, context.resources.getString(R.string.app_name))

            appPath.mkdirs()

            filesDir = appPath

        }


        // The result of mkdirs is not checked, so existence is tested here instead.
        if (filesDir == null || !filesDir.exists()) {

            filesDir = context.filesDir

        }

        return filesDir

    }

    /**
     * 图片(集合)转pdf
     */
    @SuppressLint("SimpleDateFormat", "NewApi")
    fun addPdf(context: Context, fileList: ArrayList<String>, name: String): String {
        //1.创建pdf文件
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        val date = Date(System.currentTimeMillis())
        val time = sdf.format(date)

        // The file name is the millisecond timestamp, a literal '+', then name.
        val pathDir = context.filesDir.absolutePath + "/pdf"
        //文件位置
        val file = File(pathDir, "/$time+$name.pdf")
        //pdf文件保存路径
        val filePath = file.absolutePath

        //写入前确保目录存在
        file.parentFile?.mkdirs()

        // bitmapPdf needs API 24; the NewApi suppression above hides the lint warning for this
        // call.
        bitmapPdf(context, fileList, filePath)

        // If bitmapPdf wrote nothing, an empty file is created so the returned path names an
        // existing file; createNewFile can throw IOException, which escapes to the caller.
        if (!file.exists()) {
            file.parentFile?.mkdir()
            file.createNewFile()
        }

        return file.absolutePath
    }

    /**

     * 读取图片的旋转角度

     *

     * @param path 图片的路径

     */

    fun getBitmapDegree(path: String): Int {

        var degree = 0

        try {

            // An unreadable path makes this constructor throw IOException, which leads to the
            // catch below and a result of 0.
            val exifInterface = ExifInterface(path)

            val orientation = exifInterface.getAttributeInt(

                ExifInterface.TAG_ORIENTATION,

                ExifInterface.ORIENTATION_NORMAL

            )

            // Only the three pure rotations are mapped; flipped or transposed orientations fall
            // through to 0, so mirrored images keep their mirroring.
            when (orientation) {

                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90

                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180

                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270

            }

        } catch (e: IOException) {

            e.printStackTrace()

        }

        return degree

    }

    /**
     * 将URI转变为文件路径
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        // The path comes from the DATA column of the first row, and it is null when the query
        // returns no cursor, no row or no such column.
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(projection[0])
            if (cursor.moveToFirst() && index >= 0) path = cursor.getString(index)
            cursor.close()
        }
        return path
    }

    /**

     * 旋转图片

     *

     * @param bitmap 原始图片

     * @param bitmapDegree 旋转角度

     * @return 旋转后的图片

     */

    fun roateToBitmap(bitmap: Bitmap, bitmapDegree: Int): Bitmap? {


        val matrix = Matrix()

        // Width and height swap for 90 and 270 degrees: a 3000x4000 bitmap rotated by 90 comes
        // back as 4000x3000.
        matrix.postRotate(bitmapDegree.toFloat())

        var rotatedBitmap: Bitmap? = null

        try {

            rotatedBitmap = Bitmap.createBitmap(

                bitmap, 0, 0,

                bitmap.width, bitmap.height, matrix, true

            )

        } catch (e: Exception) {

            e.printStackTrace()

        }



        // If createBitmap threw, the original is returned without rotation.
        if (rotatedBitmap == null) {

            rotatedBitmap = bitmap

        }



        // The input is recycled only when a distinct bitmap was produced, so the caller holds
        // exactly one live bitmap afterwards.
        if (bitmap != rotatedBitmap) {

            bitmap.recycle()

        }



        return rotatedBitmap

    }

    /**
     * 保存文件
     */
    @SuppressLint("SimpleDateFormat")
    fun saveFile(context: Context, bitmap: Bitmap, name: String): String {

        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)

        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        val date = Date(System.currentTimeMillis())
        val time = sdf.format(date)

        val pathDir = context.filesDir.absolutePath + "/image"
        // The timestamp follows name with no separator, so "scan" gives "scan" plus the timestamp
        // plus ".jpg".
        val file = File(pathDir, "/$name$time.jpg")

        if (!file.exists()) {
            // mkdir creates only the last folder, which is enough because filesDir already exists.
            file.parentFile?.mkdir()
            file.createNewFile()
        }

        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // deleteOnExit only marks the file for removal when the VM exits; the partial file
            // stays for now and its path is still returned.
            file.deleteOnExit()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                file.deleteOnExit()
            }
        }

        return file.absolutePath
    }
}
