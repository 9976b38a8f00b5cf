/*
 * Runs a back-camera screen that shows a live preview, takes a still photo, turns it upright,
 * saves it and opens CameraExtractTextActivity with the saved path. initView gets the camera
 * provider asynchronously and binds preview and capture on the main thread. The resulting Camera
 * handle in mCamera is then used by the zoom seekbar and the torch toggle. onResume loads a native
 * ad into adFrameLayout, and a countdown can reload it repeatedly; onPause stops that countdown
 * and onDestroy releases the camera and the ad. Both the back key and the back button only leave
 * the screen after the confirmation dialog.
 */
package de.dratatec.file.view.fr.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.anythink.nativead.api.NativeAd
import com.google.common.util.concurrent.ListenableFuture

import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.CallBack
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivityTakephotoTextCameraBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.view.fr.ac.dialog.BackListener
import de.dratatec.file.view.fr.ac.dialog.CameraBackDialog
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class TakePhotoTextActivity : BaseMVIActivity<ActivityTakephotoTextCameraBinding>(ActivityTakephotoTextCameraBinding::inflate),View.OnClickListener {

    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Mirrors the torch state so the flash button can toggle it; it changes only on devices that
     * report a flash unit.
     */
    private var isCameraFlash = false
    private var imageCapture: ImageCapture? = null
    private var mCamera: Camera?=null
    /**
     * Tracks whether the grid overlay `con` is shown, so each tap on the grid button flips it.
     */
    private var mGrid=false

    private var mNativeAd: NativeAd? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mRefreshTime = 0L

    private var cameraBackDialog:CameraBackDialog?=null
    private var mIsFile=true
    private var mClick=true

    @SuppressLint("WrongConstant")
    private fun bindPreview(cameraProvider: ProcessCameraProvider?) {
        val preview: Preview = Preview.Builder()
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        preview.setSurfaceProvider(viewBinding?.cameraPreview?.surfaceProvider)

        cameraProvider?.unbindAll()
        imageCapture = viewBinding?.cameraPreview?.display?.rotation?.let {
            ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(it)
                .build()
        }
        mCamera = cameraProvider?.bindToLifecycle(this, cameraSelector, imageCapture, preview)

    }

    /**
     * Returns a directory named after the app inside the first external cache dir, creating it if
     * needed. It falls back to internal filesDir when there is no external cache dir or the
     * directory could not be created.
     */
    private fun getImageFile(): File {
        val cacheDir = externalCacheDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name))
                .apply { mkdirs() }
        }

        return if (cacheDir != null && cacheDir.exists()) cacheDir else filesDir
    }

    private fun showBackDialog() {
        cameraBackDialog = CameraBackDialog(this)
        cameraBackDialog?.setListener(object :BackListener{
            // Runs only when the dialog confirms leaving; it closes the screen and raises
            // AdMobUtil.isBack.
            override fun setListener() {
                finish()
                AdMobUtil.isBack = true
            }
        })
        cameraBackDialog?.show()

    }

    internal fun showNative(){
        NativeMemory.showNativeAd(this, object :CallBack(){
            // Clears the click flag that showNativeAd raises when an ad is shown.
            override fun clickAdNative() {
                if (NativeMemory.isAddClick){
                    NativeMemory.isAddClick=false
                }
            }

            override fun waitAdNative(): Boolean = true

            override fun isShowNativeAd(): Boolean = !isFinishing

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd!=null){
                    NativeMemory.isAddClick=true
                    viewBinding?.adFrameLayout?.visibility=View.VISIBLE
                    // Destroys the previous ad before it is replaced, so only one ad object is
                    // held at a time.
                    mNativeAd?.destory()
                    mNativeAd=nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let { adFrame ->
                            AdMobUtil.nativeShow(this@TakePhotoTextActivity,
                                adFrame, it)
                        }
                    }

                    if (AdListCache.adList?.isRefreshTime==true){

                        mCountDownTimer?.cancel()
                        // Waits refreshTime ms, or 5000 ms when that is null, and then calls
                        // showNative again. Each reload that succeeds starts a new timer, which
                        // gives a refresh loop. Cancelling the old timer first keeps two timers
                        // from running at once.
                        mCountDownTimer=object :CountDownTimer(AdListCache.adList?.refreshTime?:5*1000,1000){
                            override fun onTick(millisUntilFinished: Long) {
                            }
                            override fun onFinish() {
                                showNative()
                            }

                        }.start()
                    }


                }else{
                    // With no ad to show, the frame is removed from layout instead of leaving an
                    // empty gap.
                    viewBinding?.adFrameLayout?.visibility=View.GONE
                }
            }

        })
    }


    override fun initData() {
        viewBinding?.seekbar?.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps seekbar progress to CameraX linear zoom in 0..1; for example, progress 50
                // gives 0.5. Nothing happens while mCamera is still null.
                mCamera?.cameraControl?.setLinearZoom(progress/100F)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }
    override fun initView() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor once the future completes, so get() returns at
        // once instead of blocking.
        cameraProviderFuture?.addListener(Runnable {

            cameraProvider = cameraProviderFuture?.get()
            val preview: Preview = Preview.Builder().build()
            preview.setSurfaceProvider(viewBinding?.cameraPreview?.surfaceProvider)

            imageCapture = ImageCapture.Builder().build()

            val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Unbinding first lets the bind succeed even if use cases from an earlier binding
                // are still attached. If binding throws, for example because there is no back
                // camera, mCamera stays null and zoom and torch calls do nothing.
                cameraProvider?.unbindAll()
                mCamera= cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))

        viewBinding?.backCamera?.setOnClickListener(this)
        viewBinding?.cameraGrid?.setOnClickListener(this)
        viewBinding?.cameraClick?.setOnClickListener(this)
        viewBinding?.cameraNext?.setOnClickListener(this)
        viewBinding?.cameraFlashClick?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            viewBinding?.backCamera?.id->{
                showBackDialog()
            }
            viewBinding?.cameraGrid?.id->{
                if (mGrid){
                    viewBinding?.con?.visibility=View.INVISIBLE
                    mGrid=false
                }else{
                    viewBinding?.con?.visibility=View.VISIBLE
                    mGrid=true
                }
            }
            viewBinding?.cameraClick?.id->{
                // Before the provider has bound, imageCapture is null and the tap is ignored.
                val imageCapture = imageCapture ?: return
                // Names resolve to the millisecond, so two shots in the same second get different
                // names.
                val photoFile = File(
                    getImageFile(),
                    SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS",Locale.US).format(System.currentTimeMillis()) + ".jpg")
                // The dialog is dismissed on both the success and the error path, so a failed
                // capture does not leave it on screen.
                val dialog=LoadingDialog(this)
                dialog.show()
                imageCapture.takePicture(
                    ContextCompat.getMainExecutor(this),object : ImageCapture.OnImageCapturedCallback(){
                        @SuppressLint("UnsafeOptInUsageError")
                        override fun onCaptureSuccess(image: ImageProxy) {
                            val mediaImage=image.image
                            dialog.dis()
                            if (mediaImage!=null){
                                // The image is decoded and rotated by rotationDegrees before
                                // saving, so the stored picture is upright whatever the sensor
                                // orientation.
                                val bitmap=toBitmap(image)
                                val rotatedBitmap=SaveUtils.roateToBitmap(bitmap, image.imageInfo.rotationDegrees)
                                // If rotation yields null, no file is saved and the intent carries
                                // a null image_path.
                                val path=rotatedBitmap?.let {
                                        SaveUtils.saveFile(this@TakePhotoTextActivity,
                                            it,"") }
                                // Closing the ImageProxy after its bytes have been read hands the
                                // buffer back to CameraX so later captures can proceed.
                                image.close()
                                val intent=Intent(this@TakePhotoTextActivity,CameraExtractTextActivity::class.java)
                                intent.putExtra("image_path",path)
                                startActivity(intent)

                            } else image.close()
                        }

                        override fun onError(exception: ImageCaptureException) {
                            dialog.dis()
                        }

                    }
                )

            }
            viewBinding?.cameraNext?.id->{

            }
            viewBinding?.cameraFlashClick?.id->{
                // On a camera with no flash unit, or before binding, the tap leaves both the torch
                // and isCameraFlash unchanged.
                val hasFlash = mCamera?.cameraInfo?.hasFlashUnit() == true
                if (hasFlash){
                    if (!isCameraFlash){
                        isCameraFlash=true
                        mCamera?.cameraControl?.enableTorch(true)
                    }else{
                        isCameraFlash=false
                        mCamera?.cameraControl?.enableTorch(false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera and the last native ad once this screen is gone.
        cameraProvider?.unbindAll()
        mNativeAd?.destory()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so the screen is left only through the confirmation dialog.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            showBackDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onPause() {
        super.onPause()
        // Stops the ad refresh while the screen is hidden; onResume restarts it by calling
        // showNative again.
        mCountDownTimer?.cancel()
        mCountDownTimer=null
    }
    override fun onResume() {
        super.onResume()
        showNative()
    }
    fun toBitmap(image: ImageProxy): Bitmap {
        // Reads plane 0 as one encoded image, which is how CameraX delivers an in-memory JPEG
        // capture. rewind() resets the position so all capacity() bytes are copied into the array
        // before BitmapFactory decodes them.
        val buffer = image.planes[0].buffer
        buffer.rewind()
        val data = ByteArray(buffer.capacity())
        buffer.get(data)
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }
}
