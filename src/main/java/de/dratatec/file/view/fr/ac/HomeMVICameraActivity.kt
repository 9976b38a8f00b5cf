/*
 * Runs a back-camera capture screen built on CameraX, with zoom, torch and grid controls and a
 * native ad that can refresh on a timer. initView binds a preview and an image-capture use case
 * once the camera provider future completes, and initData wires the horizontal thumbnail strip and
 * the zoom seek bar. Shutter taps write a timestamped JPEG into a cache folder. In "File" mode
 * each saved path joins a list sent on by the Next button; otherwise the single image goes to a
 * viewer and the screen closes. The ad is requested in onResume, and a pending refresh is
 * cancelled in onPause.
 */
package de.dratatec.file.view.fr.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.recyclerview.widget.LinearLayoutManager
import com.anythink.nativead.api.NativeAd
import com.google.common.util.concurrent.ListenableFuture
import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivityMviCameraBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.view.fr.ac.adapter.CameraAdapter
import de.dratatec.file.view.fr.ac.dialog.BackListener
import de.dratatec.file.view.fr.ac.dialog.CameraBackDialog
import de.dratatec.file.view.fr.ac.dialog.CameraMaxImageDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class HomeMVICameraActivity:BaseMVIActivity<ActivityMviCameraBinding>(CameraBindingInflater),
View.OnClickListener {

    /**
     * Timer that asks for a new native ad once the refresh delay ends; it is replaced each time an
     * ad is shown and cleared in onPause.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Torch state kept locally, because the flash button only toggles and never reads the torch
     * back from the camera.
     */
    private var isCameraFlash=false

    private var mRefreshTime: Long = 0

    /**
     * Ad currently in the frame; it is destroyed when a newer ad replaces it and again in
     * onDestroy.
     */
    private var mNativeAd: NativeAd? = null

    /**
     * Null until the provider listener binds the use cases, or if binding threw; until then, zoom
     * and flash taps do nothing because every call on it is null-safe.
     */
    private var mCamera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    private var imageCapture: ImageCapture? = null

    /**
     * Kept as a field so the listener in initView can read the completed provider.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    @SuppressLint("WrongConstant")
    private fun bindPreview(cameraProvider: ProcessCameraProvider?) {
        Log.e("TAG", "bindPreview: ", )
        val preview: Preview = Preview.Builder()
            .build()

        @SuppressLint("WrongConstant") val cameraSelector: CameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        preview.setSurfaceProvider(viewBinding?.cameraPreview?.surfaceProvider)
        cameraProvider?.unbindAll()

        imageCapture = viewBinding?.cameraPreview?.display?.rotation?.let {
            ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(it)
                .build()
        }
        //Bind use cases to camera
        mCamera =
            cameraProvider?.bindToLifecycle(this, cameraSelector, imageCapture, preview)
    }

    /**
     * Prefers an app-named folder under the first external cache directory and creates it with
     * mkdirs. If there is no external cache, or the folder still does not exist afterwards, it
     * falls back to internal filesDir, so the result is always a usable directory.
     */
    private fun getImageFile(): File {
        val mediaDir = externalCacheDirs.firstOrNull()?.let {
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists()) mediaDir else filesDir
    }


    private var cameraBackDialog: CameraBackDialog? = null
    /**
     * A new dialog is built on each call; only its confirm callback finishes the activity.
     */
    private fun showBackDialog() {
        cameraBackDialog = CameraBackDialog(this)
        cameraBackDialog!!.setListener(object : BackListener {
            override fun setListener() {
                finish()
                // finish() does not stop this method, so the flag is still set after the close is
                // requested.
                AdMobUtil.isBack = true
            }
        })
        cameraBackDialog?.show()
    }


    /**
     * Re-entered from the refresh timer, so each displayed ad can schedule the next request. The
     * check on isFinishing keeps ads from being placed into a screen that is closing.
     */
    internal fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun clickAdNative() {
                // Clears the flag that showNativeAd sets, once the shown ad is clicked.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

            override fun isShowNativeAd() = !isFinishing

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // Destroys the old ad before the reference is overwritten, so only one live ad
                    // is held.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let { adFrame ->
                            AdMobUtil.nativeShow(
                                this@HomeMVICameraActivity,
                                adFrame, it)
                        }
                    }
                    if (AdListCache.adList?.isRefreshTime == true) {
                        // Refresh only when the cached ad config enables it. A missing delay
                        // defaults to 5000 ms, so the next showNative runs about 5 s later. The
                        // one-second ticks are ignored, and cancelling first leaves at most one
                        // pending refresh.
                        val refreshTime = AdListCache.adList?.refreshTime ?: 5000L
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object : CountDownTimer(refreshTime, 1000) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                showNative()
                            }
                        }.start()
                    }
                } else {
                    // No ad available, so the empty frame is hidden instead of taking space.
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

            override fun waitAdNative()=true

            override fun loadAdNative() {}
        })
    }

    /**
     * Capture gate: it is cleared when a shot starts and set again on error or after a save in
     * "File" mode. In the other mode it stays cleared because the screen closes.
     */
    private var mClick = true
    private var mGrid = false

    private var mCameraAdapter: CameraAdapter? = null
    /**
     * Absolute paths of the shots taken in "File" mode, shared with the adapter and sent to the
     * next screen.
     */
    private var mImageList: MutableList<String> = ArrayList()

    /**
     * Read from the "isFile" extra. A null value fails the equals check against "File", which
     * selects the single-shot path.
     */
    private var mIsFile: String? = null
    override fun initView() {

        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking and the binding happens on the main thread.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture?.addListener({
            cameraProvider = cameraProviderFuture?.get()

            // Preview
            val preview = Preview.Builder()
                .build()
            preview.setSurfaceProvider(viewBinding?.cameraPreview?.surfaceProvider)

            // ImageCapture
            imageCapture = ImageCapture.Builder()
                .build()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Any other use cases bound to this lifecycle are removed before binding. If binding
            // throws, for example when no back camera exists, the error is only printed and
            // mCamera stays null.
            try {
                // Unbind use cases before rebinding
                cameraProvider?.unbindAll()

                // Bind use cases to camera
                mCamera = cameraProvider?.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture)

            } catch(exc: Exception) {
                exc.printStackTrace()
            }

        }, ContextCompat.getMainExecutor(this))

        mIsFile = intent.getStringExtra("isFile")
        viewBinding?.backCamera?.setOnClickListener(this)
        viewBinding?.cameraGrid?.setOnClickListener(this)
        viewBinding?.cameraClick?.setOnClickListener(this)
        viewBinding?.cameraNext?.setOnClickListener(this)
        viewBinding?.cameraFlashClick?.setOnClickListener(this)

    }

    override fun initData() {
        // Horizontal strip for thumbnails of the captured images.
        val layoutManager=LinearLayoutManager(this)
        layoutManager.orientation=LinearLayoutManager.HORIZONTAL
        viewBinding?.cameraRecycleView?.layoutManager=layoutManager
        mCameraAdapter = CameraAdapter(mImageList, this)
        viewBinding?.cameraRecycleView?.adapter=mCameraAdapter
        mCameraAdapter?.setOnCLickItem(object :CameraAdapter.onClick{
            @SuppressLint("NotifyDataSetChanged")
            override fun deleteImage(mList: MutableList<String>, position: Int) {
                // Removes the entry from the list the adapter passes in. When nothing is left, the
                // Next button is hidden so an empty list cannot be sent on.
                mList.removeAt(position)
                if (mList.size <= 0) {
                    viewBinding?.cameraNext?.visibility = View.INVISIBLE
                }
                mCameraAdapter?.notifyDataSetChanged()
            }
        })

        viewBinding?.seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {//修改监听
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Divides progress by 100 to get a linear zoom fraction, so progress 50 requests
                // 0.5, halfway through the camera's zoom range.
                mCamera?.cameraControl?.setLinearZoom(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera use cases bound in initView and the last native ad.
        cameraProvider?.unbindAll()
        mNativeAd?.destory()
    }

    override fun onClick(v: View?) {
        // Matches on view ids. If the binding is null, no branch matches and the tap is ignored.
        when(v?.id) {
            viewBinding?.backCamera?.id->{
                showBackDialog()
            }
            viewBinding?.cameraGrid?.id->{
                // mGrid mirrors whether the grid overlay is visible, so each tap flips both the
                // flag and the overlay.
                if (mGrid) {
                    viewBinding?.con?.visibility = View.INVISIBLE
                    mGrid = false
                } else {
                    viewBinding?.con?.visibility = View.VISIBLE
                    mGrid = true
                }
            }
            viewBinding?.cameraClick?.id->{
                // Caps the list at ten images, checked before shooting. In single-shot mode the
                // list never grows, so this cap never triggers there.
                if (mImageList.size>=10){
                    CameraMaxImageDialog(this).show()
                }else {
                    // Blocks repeated shutter taps while a save is still running, and also taps
                    // that arrive before the capture use case exists.
                    if (mClick && imageCapture != null) {
                        mClick = false
                        // Get a stable reference of the modifiable image capture use case
                        imageCapture?.let { imageCapture ->
                            // Create output file to hold the image
                            val photoFile = File(
                                getImageFile(),
                                SimpleDateFormat(
                                    "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                                ).format(System.currentTimeMillis()) + ".jpg"
                            )
                            // Create output options object which contains the file
                            val outputOptions =
                                ImageCapture.OutputFileOptions.Builder(photoFile).build()
                            // Set up image capture listener, which is triggered after photo has
                            // been taken
                            imageCapture.takePicture(
                                outputOptions,
                                ContextCompat.getMainExecutor(this),
                                object : ImageCapture.OnImageSavedCallback {
                                    // Re-enables the shutter so the user can retry after a failed
                                    // capture.
                                    override fun onError(exception: ImageCaptureException) {
                                        exception.printStackTrace()
                                        mClick = true
                                    }

                                    @SuppressLint("NotifyDataSetChanged")
                                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                                        // If the saved URI is null, nothing is added to the list,
                                        // but the shutter is still re-enabled and Next is still
                                        // shown.
                                        if (mIsFile.equals("File")){
                                            val savedUri = output.savedUri
                                            if (savedUri != null) {
                                                val absolutePath = savedUri.toFile().absolutePath
                                                mImageList.add(absolutePath)
                                            }
                                            mCameraAdapter?.setData(mImageList)
                                            mCameraAdapter?.notifyDataSetChanged()
                                            mClick = true
                                            viewBinding?.cameraNext?.visibility = View.VISIBLE
                                        }else{
                                            // Single-shot mode hands the saved image's path to the
                                            // viewer and closes this screen. The path extra is
                                            // null if no saved URI was reported.
                                            val intent = Intent(
                                                this@HomeMVICameraActivity,
                                                CameraLookAlbumImageActivity::class.java
                                            )
                                            val imagePath = output.savedUri?.toFile()?.absolutePath
                                            intent.putExtra("image_path", imagePath)
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                })
                        }
                    }
                }
            }
            // Sends all collected paths, flagged for PDF insertion, and closes the camera. The
            // cast holds because mImageList is created as an ArrayList and is never reassigned
            // here.
            viewBinding?.cameraNext?.id->{
                val intent = Intent(this, CameraLookFileImageActivity::class.java)
                intent.putStringArrayListExtra("list",mImageList as ArrayList<String>)
                intent.putExtra("create_pdf_insert",true)
                startActivity(intent)
                finish()
            }
            viewBinding?.cameraFlashClick?.id->{
                // The torch is toggled only on cameras that report a flash unit; otherwise the tap
                // does nothing and isCameraFlash stays unchanged.
                if (mCamera?.cameraInfo?.hasFlashUnit() == true) {
                    if (!isCameraFlash) {
                        isCameraFlash = true
                        mCamera?.cameraControl?.enableTorch(true) //打开闪光灯
                    } else {
                        isCameraFlash = false
                        mCamera?.cameraControl?.enableTorch(false) //关闭闪光灯
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key only asks; the dialog's confirm leaves the screen.
            showBackDialog()
            // Returning true consumes the key, so the default back handling does not close the
            // activity behind the dialog.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending ad refresh while the screen is in the background; onResume starts a new
        // request through showNative.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        showNative()
    }

}
