/*
 * Shows one album image, either an existing album entry chosen by position or a newly supplied
 * image path, and lets the user rotate, mirror, filter, crop, rename and save it. The bitmap
 * currently drawn in lookImage is the working image: each rotate, mirror, filter preview and save
 * reads that drawable back, so edits build on one another. Saving writes the drawable to a file,
 * then updates or appends an entry in albumList. A reward ad is then shown, and toGo stores the
 * list and opens SuccessActivity. A native ad is shown from onResume and can refresh itself on a
 * timer, which onPause cancels.
 */
package de.dratatec.file.view.fr.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide
import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.AlbumListData
import de.dratatec.file.databinding.CameraLookAlbumImageActivityBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.BeautyUtil
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.adapter.FilterImageAdapter
import de.dratatec.file.view.fr.ac.dialog.CameraEditDialog
import de.dratatec.file.view.fr.ac.dialog.EditListener
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog
import org.simple.eventbus.Subscriber
import java.text.SimpleDateFormat
import java.util.Date

class CameraLookAlbumImageActivity :
    BaseMVIActivity<CameraLookAlbumImageActivityBinding>(
        CameraLookAlbumImageActivityInflater
    ), View.OnClickListener {
    /**
     * Color matrices rebuilt by setFilter; index j here matches index j of mList and the adapter
     * position.
     */
    private val floats = mutableListOf<FloatArray>()
    private var imagePath: String? = null
    /**
     * Filtered previews of the current image, one per matrix in floats, handed to
     * FilterImageAdapter.
     */
    private var mList: MutableList<Bitmap> = ArrayList()
    /**
     * Toggles for the filter strip and the rotate panel; each tap flips its own flag only.
     */
    private var isFilter: Boolean = false
    private var isRoate: Boolean = false
    private var albumList = mutableListOf<AlbumListData>()
    /**
     * True when editing the existing entry at mPos; on save it decides between replacing that
     * entry and appending a new one.
     */
    private var isEnter = false
    private var mPos: Int = 0
    /**
     * Null until save sets it; passed to SuccessActivity by toGo.
     */
    private var adsNativeSuccess: String? = null
    private var mNativeAdsName = "Create_Native"
    /**
     * Ad currently rendered; destroyed before a replacement is shown and again in onDestroy.
     */
    private var mNativeAd: NativeAd? = null
    private var mRefreshTime: Long = 0
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Draws the source through a ColorMatrixColorFilter onto a new ARGB_8888 bitmap of the same
     * size, leaving the source untouched; the array is read as Android's 4x5 color matrix.
     */
    private fun getFilterBitmap(bitmap: Bitmap, colormatrix: FloatArray): Bitmap {
        val bmp = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val colorfilter = ColorMatrixColorFilter(colormatrix)
        paint.colorFilter = colorfilter
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bmp
    }

    /**
     * Rotates by angle degrees with filtering; null input gives null instead of throwing.
     */
    private fun roateToBitmap(angle: Int, bitmap: Bitmap?): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return if (bitmap != null) Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        ) else null
    }

    /**
     * Requests an ad from NativeMemory. A non-null ad replaces the previous one in adFrameLayout,
     * and a null ad hides the frame. When refresh is enabled, a countdown calls showNative again
     * on finish, so the ad keeps reloading until onPause cancels the timer.
     */
    fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun clickAdNative() {
                // Clears the flag that showNativeAd sets each time an ad is rendered.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

            // Prevents rendering into an activity that is already finishing.
            override fun isShowNativeAd(): Boolean {
                return !isFinishing
            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // Releases the old ad before its reference is overwritten.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let { frameLayout ->
                            AdMobUtil.nativeShow(this@CameraLookAlbumImageActivity, frameLayout, it)
                        }
                    }
                    if (AdListCache.adList?.isRefreshTime == true) {
                        // Cancels any pending countdown so that only one refresh loop runs at a
                        // time.
                        mCountDownTimer?.cancel()
                        mCountDownTimer =
                            object : CountDownTimer(AdListCache.adList?.refreshTime ?: 5000L, 1000) {
                                override fun onTick(millisUntilFinished: Long) {

                                }

                                override fun onFinish() {
                                    showNative()
                                }

                            }.start()
                    }

                } else {
                    viewBinding?.adFrameLayout?.visibility = View.GONE

                }

            }


            override fun waitAdNative(): Boolean {
                return true
            }

            override fun loadAdNative() {

            }

        })

    }

    /**
     * Persists albumList before leaving, so the saved or updated entry is stored. It then opens
     * SuccessActivity with the saved path and ad name and finishes this screen.
     */
    fun toGo() {
        SpUtils(this).albumList = albumList
        val intent = Intent(this, SuccessActivity::class.java)
        intent.putExtra("isShowBanner", false)
        intent.putExtra("success", "album")
        intent.putExtra("path", imagePath)
        intent.putExtra("success_adsName", adsNativeSuccess)
        startActivity(intent)
        finish()
    }

    /**
     * postScale(-1, 1) flips the x axis; the result has the same width and height as the source.
     */
    private fun toHorizontalMirror(bitmap: Bitmap): Bitmap {
        val matrix =
            Matrix().apply {
                postScale(-1f, 1f)
            }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A -90° rotation swaps the dimensions, e.g. a 400x300 bitmap becomes 300x400.
     */
    private fun toRateLeft(bitmap: Bitmap): Bitmap {
        val matrix =
            Matrix().apply {
                postRotate(-90f)
            }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Same as toRateLeft but turning the other way by 90°; dimensions are swapped in the same way.
     */
    private fun toRateRight(bitmap: Bitmap): Bitmap {
        val matrix =
            Matrix().apply {
                postRotate(90f)
            }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * postScale(1, -1) flips the y axis, turning the image upside down without rotating it.
     */
    private fun toVerticalMirror(bitmap: Bitmap): Bitmap {
        val matrix =
            Matrix().apply {
                postScale(1f, -1f)
            }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // With isEnter true, "pos" must be a valid index into the stored albumList, otherwise the
        // indexing below throws.
        isEnter = intent.getBooleanExtra("isEnter", false)
        albumList = SpUtils(this).albumList
        if (isEnter) {
            mPos = intent.getIntExtra("pos", 0)
            viewBinding?.lookTextName?.text = albumList[mPos].name
            imagePath = albumList[mPos].imagePath
            viewBinding?.lookImage?.let { Glide.with(this).load(imagePath).into(it) }
        } else {
            // A new image gets a default title one past the list size, e.g. 3 stored entries give
            // "Pic.4".
            viewBinding?.lookTextName?.text = "Pic." + (albumList.size + 1)
            imagePath = intent.getStringExtra("image_path")
            Log.d("TAG", "initView: $imagePath")
            viewBinding?.lookImage?.let { Glide.with(this).load(imagePath).into(it) }
        }
        // Horizontal layout for the filter preview strip filled by setFilter.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding?.recyclerView?.layoutManager = manager
        viewBinding?.lookBack?.setOnClickListener(this)
        viewBinding?.roateLefe?.setOnClickListener(this)
        viewBinding?.roateRight?.setOnClickListener(this)
        viewBinding?.topToBottom?.setOnClickListener(this)
        viewBinding?.leftToRight?.setOnClickListener(this)
        viewBinding?.lookCrop?.setOnClickListener(this)
        viewBinding?.lookRoate?.setOnClickListener(this)
        viewBinding?.lookFilter?.setOnClickListener(this)
        viewBinding?.lookEdit?.setOnClickListener(this)
        viewBinding?.lookSave?.setOnClickListener(this)

    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onClick(v: View?) {
        // Each branch compares against a view id; if viewBinding is null every id is null and no
        // branch runs.
        when (v?.id) {
            viewBinding?.lookBack?.id -> {
                finish()
                // Sets the same shared flag that the hardware back key sets in onKeyDown.
                AdMobUtil.isBack = true
            }

            viewBinding?.roateLefe?.id -> {
                // Reads the displayed drawable back as a bitmap, rotates it and loads the result
                // into the same view, so taps accumulate: two left taps give 180°.
                viewBinding?.lookImage?.let { image ->
                    Glide.with(this).load(
                        image.drawable?.toBitmap()?.let {
                            toRateLeft(it)
                        }
                    ).into(image)

                }
            }

            viewBinding?.roateRight?.id -> {
                viewBinding?.lookImage?.let { image ->
                    Glide.with(this).load(
                        image.drawable?.toBitmap()?.let {
                            toRateRight(it)
                        }
                    )
                        .into(image)
                }
            }

            // Flips top to bottom on the current drawable; applying it twice restores the image.
            viewBinding?.topToBottom?.id -> {
                viewBinding?.lookImage?.let { image ->
                    Glide.with(this).load(
                        image.drawable?.toBitmap()?.let {
                            toVerticalMirror(it)
                        }
                    )
                        .into(image)
                }
            }

            // Flips left to right on the current drawable; like the other transforms it builds on
            // earlier edits.
            viewBinding?.leftToRight?.id -> {
                viewBinding?.lookImage?.let { image ->
                    Glide.with(this).load(
                        image.drawable?.toBitmap()?.let {
                            toHorizontalMirror(it)
                        }
                    )
                        .into(image)
                }
            }

            viewBinding?.lookCrop?.id -> {
                // Passes imagePath, not the edited drawable, so the crop starts from the last
                // saved or received file. setUri replaces the image when a "path" event arrives.
                val intent = Intent(this, CropActivityActivity::class.java)
                Log.e("TAG", "onClick: $imagePath")
                intent.putExtra("path", imagePath)
                startActivity(intent)
            }

            viewBinding?.lookRoate?.id -> {
                // Showing the rotate panel hides the filter strip and resets the filter icon;
                // isFilter itself is left unchanged.
                if (!isRoate) {
                    isRoate = true
                    viewBinding?.lin1?.visibility = View.VISIBLE
                    viewBinding?.recyclerView?.visibility = View.INVISIBLE
                    viewBinding?.lookRoate?.setImageResource(R.mipmap.roate_choose)
                    viewBinding?.lookFilter?.setImageResource(R.mipmap.filter_icon)
                } else {
                    isRoate = false
                    viewBinding?.lin1?.visibility = View.INVISIBLE
                    viewBinding?.lookRoate?.setImageResource(R.mipmap.look_roate_icon)
                }
            }

            viewBinding?.lookFilter?.id -> {
                // Rebuilds the previews on every tap, including taps that hide the strip, using
                // whatever image is displayed now, filtered or not.
                setFilter()
                if (!isFilter) {
                    isFilter = true
                    viewBinding?.recyclerView?.visibility = View.VISIBLE
                    viewBinding?.lin1?.visibility = View.INVISIBLE
                    viewBinding?.lookFilter?.setImageResource(R.mipmap.filter_icon_choose)
                    viewBinding?.lookRoate?.setImageResource(R.mipmap.look_roate_icon)
                } else {
                    isFilter = false
                    viewBinding?.recyclerView?.visibility = View.INVISIBLE
                    viewBinding?.lookFilter?.setImageResource(R.mipmap.filter_icon)

                }
            }

            viewBinding?.lookEdit?.id -> {
                // The dialog only changes the title text; the name is stored when Save builds the
                // AlbumListData.
                val dialog = CameraEditDialog(this)
                dialog.setListener(object : EditListener {
                    override fun setListener(text: String) {
                        viewBinding?.lookTextName?.text = text
                    }

                })
                dialog.show()
            }

            viewBinding?.lookSave?.id -> {
                val loadingDialog = LoadingDialog(this)
                loadingDialog.show()
                viewBinding?.lookImage?.drawable?.let {
                    // The displayed bitmap is written to a file and imagePath now points to that
                    // file, so the entry below stores the edited image.
                    imagePath = SaveUtils.saveFile(
                        this,
                        it.toBitmap(), ""
                    )
                }
                if (isEnter) {
                    val time = System.currentTimeMillis()
                    // Date only, formatted in the device's default time zone, e.g. "2024-05-17"
                    // style.
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val date = format.format(Date(time))
                    // The fourth argument is always false. The fifth keeps the old entry's
                    // isDelete value, while a new entry always gets true.
                    if (albumList[mPos].isDelete) {
                        albumList[mPos] =
                            AlbumListData(
                                "${viewBinding?.lookTextName?.text}",
                                date,
                                imagePath,
                                false,
                                true
                            )
                    } else {
                        albumList[mPos] =
                            AlbumListData(
                                "${viewBinding?.lookTextName?.text}",
                                date,
                                imagePath,
                                false,
                                false
                            )
                    }
                } else {
                    val time = System.currentTimeMillis()
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val date = format.format(Date(time))
                    albumList.add(
                        AlbumListData(
                            "${viewBinding?.lookTextName?.text}",
                            date,
                            imagePath,
                            false,
                            true
                        )
                    )
                }
                // Set before the reward ad so that toGo can forward it.
                adsNativeSuccess = "Create_Picture_Success_Native"

                // The loading dialog closes in the callback. Navigation happens here only when
                // isShow is false; otherwise this screen stays open.
                RewardMemory.showReward(this, object : CallBack() {
                    override fun successReward(isShow: Boolean) {
                        loadingDialog.dis()
                        if (!isShow) {
                            toGo()
                        }

                    }
                })
            }
        }
    }

    override fun initData() {

    }

    /**
     * Marks the back action in the shared flag, then lets the default handling close the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops the refresh loop while the screen is hidden; onResume may start it again through
     * showNative.
     */
    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Shows the ad unless the intent asked for a banner, in which case either flag can still
        // force it. Both flags are cleared so that a later resume does not reuse them.
        if (!intent.getBooleanExtra("isShowBanner", false) || ScreenOpenMemory.isShowBanner || AdMobUtil.isBack) {
            AdMobUtil.isBack = false
            ScreenOpenMemory.isShowBanner = false
            showNative()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last rendered ad; the timer was already cancelled in onPause.
        mNativeAd?.destory()
    }

    /**
     * Builds 19 previews in the listed order, starting with colormatrix13, each from a fresh copy
     * of the displayed drawable. If there is no drawable, mList stays empty. A new adapter is
     * attached on each call.
     */
    fun setFilter() {

        floats.clear()
        mList.clear()
        floats.add(BeautyUtil.colormatrix13)
        floats.add(BeautyUtil.colormatrix)
        floats.add(BeautyUtil.colormatrix1)
        floats.add(BeautyUtil.colormatrix2)
        floats.add(BeautyUtil.colormatrix3)
        floats.add(BeautyUtil.colormatrix4)
        floats.add(BeautyUtil.colormatrix5)
        floats.add(BeautyUtil.colormatrix6)
        floats.add(BeautyUtil.colormatrix7)
        floats.add(BeautyUtil.colormatrix8)
        floats.add(BeautyUtil.colormatrix9)
        floats.add(BeautyUtil.colormatrix10)
        floats.add(BeautyUtil.colormatrix11)
        floats.add(BeautyUtil.colormatrix12)
        floats.add(BeautyUtil.colormatrix14)
        floats.add(BeautyUtil.colormatrix15)
        floats.add(BeautyUtil.colormatrix16)
        floats.add(BeautyUtil.colormatrix17)
        floats.add(BeautyUtil.colormatrix18)
        for (j in 0 until floats.size) {
            viewBinding?.lookImage?.drawable?.toBitmap()?.let {
                mList.add(
                    getFilterBitmap(
                        it,
                        floats[j]
                    )
                )
            }
        }
        val adapter = FilterImageAdapter(this, mList)
        viewBinding?.recyclerView?.adapter = adapter
        adapter.setOnCLickItem(object : FilterImageAdapter.onClick {
            override fun chooseImage(mList: MutableList<Bitmap>, position: Int) {
                // Marks the chosen position in the adapter, then makes that preview the working
                // image, so later edits and Save use the filtered bitmap.
                adapter.setPos(position)
                viewBinding?.lookImage?.let {
                    Glide.with(this@CameraLookAlbumImageActivity).asBitmap()
                        .load(mList[position])
                        .into(it)
                }
            }

        })
    }

    /**
     * Event-bus handler for the "path" tag: replaces imagePath and the displayed image with the
     * given file, discarding unsaved transforms.
     */
    @Subscriber(tag = "path")
    fun setUri(path: String) {
        Log.e("TAG", "setUri: $path")
        imagePath = path
        viewBinding?.lookImage?.let {
            Glide.with(this).asBitmap().load(path)
                .into(it)
        }
    }

    /**
     * Event-bus handler for the "showBanner1" tag; the boolean is ignored and the native ad is
     * always requested again.
     */
    @Subscriber(tag = "showBanner1")
    fun showBanner(isShow: Boolean) {
        showNative()

    }
}
