/*
 * Loads the image file named by the "path" extra, together with its EXIF data, into a crop view.
 * On save, it writes the cropped bitmap through SaveUtils, posts the result on EventBus with the
 * tag "path" and closes. Leaving by the back button or back key sets AdMobUtil.isBack.
 */
package de.dratatec.file.view.fr.ac

import android.graphics.BitmapFactory
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.exifinterface.media.ExifInterface

import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivityCropLayoutBinding
import de.dratatec.file.utils.SaveUtils

import org.simple.eventbus.EventBus

import java.io.IOException

class CropActivityActivity :
    BaseMVIActivity<ActivityCropLayoutBinding>(CropActivityBindingInflater),
    View.OnClickListener {

    override fun initData() {
        val path = intent.getStringExtra("path")
        Log.e("Uri", "Uri: $path")
        val bitmap = BitmapFactory.decodeFile(path)
        bitmap.let {
            // EXIF data from the same file goes with the bitmap; none when path is null or the
            // file cannot be read.
            val exif = try { if (path != null) ExifInterface(path) else null } catch (e: IOException) { null }
            // Passing the EXIF data along lets the crop view apply the file's orientation to the
            // bitmap.
            viewBinding?.cropImageView?.setImageBitmap(it, exif)
        }
    }

    override fun initView() {
        viewBinding?.back?.setOnClickListener(this)
        viewBinding?.save?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == viewBinding?.back?.id) {
            finish()
            AdMobUtil.isBack = true
        } else if (v?.id == viewBinding?.save?.id) {
            // When the crop view gives no bitmap, file is null and null is still posted.
            val bitmap = viewBinding?.cropImageView?.getCroppedImage()
            val file =
                bitmap?.let { SaveUtils.saveFile(this, it, "") }
            // Subscribers tagged "path" receive whatever SaveUtils.saveFile returned.
            EventBus.getDefault().post(file, "path")
            finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Marks back-key exits with the same flag as the on-screen back button.
            KeyEvent.KEYCODE_BACK -> AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

}
