/*
 * Previews a list of page images passed in the intent, and lets the user step through, delete,
 * crop, rotate and rename them, then save them as one PDF. mList holds the page paths and mPos the
 * shown page; the main image, the counter text and the adapter's selection are updated together
 * after each change. Rotated and cropped pages are written to files, and their paths replace the
 * current entry in mList. Saving builds the PDF on an IO thread, appends a FileListData to
 * fileList and, after the reward step, persists the list and opens the success screen. A native ad
 * is shown on resume or on a "showBanner" event, and can be refreshed by a timer.
 */
package de.dratatec.file.view.fr.ac

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide

import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.reward.mermory.RewardMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.ChooseData
import de.dratatec.file.data.FileListData
import de.dratatec.file.databinding.CameraLookFileImageActivityBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.SaveUtils
import de.dratatec.file.utils.SpUtils
import de.dratatec.file.view.SuccessActivity
import de.dratatec.file.view.fr.ac.adapter.CameraLookAdapter
import de.dratatec.file.view.fr.ac.dialog.CameraEditDialog
import de.dratatec.file.view.fr.ac.dialog.EditListener
import de.dratatec.file.view.fr.ac.dialog.LoadingDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.simple.eventbus.Subscriber

class CameraLookFileImageActivity :
    BaseMVIActivity<CameraLookFileImageActivityBinding>({ CameraLookFileImageActivityBinding.inflate(it) }),
    View.OnClickListener {

    // Page paths in PDF order, read from the "list" extra in initData; crop and rotate results
    // overwrite single entries in place.
    var mList: ArrayList<String>? = null
    // Index into mList of the page in the large view; delete moves it back by one so it stays
    // inside the shrunken list.
    var mPos: Int = 0
    // Saved documents loaded from SpUtils in initView; save appends the new one and toGo writes
    // the whole list back.
    var fileList: MutableList<FileListData> = ArrayList()
    var mCameraLookAdapter: CameraLookAdapter? = null

    private var adsName: String? = null
    private var mRefreshTime: Long = 0
    // One-shot timer that calls showNative again; it is cancelled in onPause and replaced before
    // each restart.
    private var mCountDownTimer: CountDownTimer? = null

    // Rotates about the origin and lets createBitmap fit the result, so for 90 degrees the width
    // and height swap, e.g. 300x400 becomes 400x300.
    private fun roateToBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private var mNativeAd: NativeAd? = null
    // Asks NativeMemory for an ad; the callback below decides whether it may show and where it
    // goes.
    internal fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun isShowNativeAd(): Boolean {
                // Stops ad display once the activity is finishing.
                return !isFinishing
            }

            override fun loadAdNative() {
            }

            override fun waitAdNative(): Boolean {
                return true
            }

            override fun clickAdNative() {
                if (NativeMemory.isAddClick) NativeMemory.isAddClick = false
            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    //显示在布局中
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // The previous ad is destroyed before the new one is stored, so only one is
                    // held at a time.
                    mNativeAd?.destory()
                    mNativeAd = nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let {
                            AdMobUtil.nativeShow(
                                this@CameraLookFileImageActivity,
                                it, mNativeAd!!
                            )
                        }
                    }
                    // The refresh runs only when the cached ad config enables it; onTick does
                    // nothing, and onFinish calls showNative again, which restarts the timer on
                    // the next ad.
                    if (AdListCache.adList != null && AdListCache.adList!!.isRefreshTime) {
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object : CountDownTimer(
                            if (AdListCache.adList != null) AdListCache.adList!!.refreshTime
                            else 5000, 1000
                        ) {
                            override fun onTick(millisUntilFinished: Long) {

                            }

                            override fun onFinish() {
                                showNative()
                            }
                        }.start()
                    }
                } else {
                    // A null ad hides the frame instead of leaving an empty slot.
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

        })
    }

    // Only called after save has appended the new document, so the last entry is the PDF just made
    // and fileList is not empty.
    internal fun toGo() {
        SpUtils(this).fileList = fileList
        val intent = Intent(this@CameraLookFileImageActivity, SuccessActivity::class.java)
        intent.putExtra("isShowBanner", false)
        intent.putExtra("success_adsName", "Create_Pdf_Success_Native")
        intent.putExtra("success", "file")
        // 新建的文件在列表末尾
        intent.putExtra("pdfpath", fileList[fileList.size - 1].pdfpath)
        startActivity(intent)
        finish()
    }

    private fun toPath(bitmap: Bitmap?) {
        // The turned page and its picture are fixed at the tap, as another page may be picked
        // within the second below; a page deleted meanwhile shifts the places, so the copy is
        // then dropped.
        val pos = mPos
        val size = mList?.size
        //将切换图片弄出来
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Gives Glide time to place the rotated image before the list is refreshed.
                delay(1000)
                // Skips saving when the large view has no image to match the rotation.
                if (viewBinding?.lookImage?.drawable != null) {
                    var path: String? = null
                    if (bitmap != null) {
                        path = SaveUtils.saveFile(
                            this@CameraLookFileImageActivity,
                            bitmap,
                            ""
                        )
                    }

                    if (path != null && mList?.size == size) {
                        // Replaces the turned page with the saved rotated copy, so the PDF built
                        // on save contains the rotation.
                        mList?.set(pos, path)
                    }
                    // Thumbnails are refreshed even when no copy was stored.
                    mCameraLookAdapter?.setData(mList)
                }
            }
        }
    }

    // Shows page mPos (0 at start) with a counter such as "1/3" for three pages; it uses the
    // adapter created in initView, so initView has to run first.
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // 获取传过来的图片
        mList = intent.getStringArrayListExtra("list")
        // 设置默认图片
        viewBinding?.lookImage?.let { Glide.with(this).load(mList?.get(mPos)).into(it) }
        viewBinding?.lookRecycleViewSize?.text = "${mPos + 1}/${mList?.size}"
        mCameraLookAdapter?.setPos(mPos)
        mCameraLookAdapter?.setData(mList)
        // 点击图片并设置显示
        mCameraLookAdapter?.setOnCLickItem(object : CameraLookAdapter.onClick {
            // This mList parameter is the adapter's list and shadows the field; only mPos, the
            // counter and the large image change here.
            override fun chooseImage(mList: ArrayList<String>, position: Int) {
                mPos = position
                viewBinding?.lookRecycleViewSize?.text = "${position + 1}/${mList.size}"
                mCameraLookAdapter?.setPos(position)
                // 设置图片并显示
                viewBinding?.lookImage?.let {
                    Glide.with(this@CameraLookFileImageActivity).asBitmap().load(mList[position])
                        .into(it)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 获取创建的文件
        fileList = SpUtils(this@CameraLookFileImageActivity).fileList
        // 命名
        viewBinding?.lookTextName?.text = "Doc." + (fileList.size + 1)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        viewBinding?.lookRecycleView?.layoutManager = manager
        mCameraLookAdapter = CameraLookAdapter(mList, this)
        viewBinding?.lookRecycleView?.adapter = mCameraLookAdapter
        viewBinding?.lookBack?.setOnClickListener(this)
        viewBinding?.lookDelete?.setOnClickListener(this)
        viewBinding?.lookCrop?.setOnClickListener(this)
        viewBinding?.lookRoate?.setOnClickListener(this)
        viewBinding?.lookEdit?.setOnClickListener(this)
        viewBinding?.lookSave?.setOnClickListener(this)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "SimpleDateFormat")
    override fun onClick(v: View?) {
        // Each branch is chosen by matching the clicked view's id against the bound views.
        when (v?.id) {
            viewBinding?.lookBack?.id -> {
                finish()
                // The flag makes the next onResume check show the native ad again.
                AdMobUtil.isBack = true
            }

            viewBinding?.lookDelete?.id -> {
                // At least one page is always kept. With four pages and mPos 2, deleting leaves
                // three, mPos becomes 1 and the counter reads "2/3"; deleting page 0 keeps mPos 0,
                // which now shows the former second page.
                if (mList!!.size > 1) {
                    mList?.removeAt(mPos)
                    mPos = if (mPos == 0) 0 else mPos - 1
                    viewBinding?.lookRecycleViewSize?.text = "${mPos + 1}/${mList?.size}"
                    mCameraLookAdapter?.setPos(mPos)
                    viewBinding?.lookImage?.let { Glide.with(this).load(mList?.get(mPos)).into(it) }
                } else {
                    Toast.makeText(this@CameraLookFileImageActivity, "Can not be deleted", Toast.LENGTH_SHORT).show()
                }
            }

            viewBinding?.lookCrop?.id -> {
                // 将其存进缓存，并把路径传给裁剪页面
                val bitmap = viewBinding?.lookImage?.drawable?.toBitmap()
                val path = bitmap?.let {
                    SaveUtils.saveFile(
                        this@CameraLookFileImageActivity,
                        it, ""
                    )
                }
                val intent = Intent(this@CameraLookFileImageActivity, CropActivityActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }

            viewBinding?.lookRoate?.id -> {
                // 旋转并重新设置图片
                val bitmap = viewBinding?.lookImage?.drawable?.toBitmap()
                // Each tap turns the shown image a further 90 degrees, so four taps bring it back
                // to the start; toPath then stores the turned copy.
                val rotateToBitmap = bitmap?.let { roateToBitmap(90, it) }
                // 重新设置显示
                viewBinding?.lookImage?.let { Glide.with(this).load(rotateToBitmap).into(it) }
                toPath(rotateToBitmap)
            }

            viewBinding?.lookEdit?.id -> {
                val cameraEditDialog = CameraEditDialog(this)
                cameraEditDialog.setListener(object : EditListener {
                    override fun setListener(text: String) {
                        viewBinding?.lookTextName?.text = text
                    }
                })
                cameraEditDialog.show()
            }

            viewBinding?.lookSave?.id -> {
                // save
                val loadingDialog = LoadingDialog(this)
                loadingDialog.show()
                lifecycleScope.launch {
                    // The PDF is built from every path in mList, in order, and named after the
                    // title text.
                    withContext(Dispatchers.IO) {
                        //创建pdf文件
                        val path = SaveUtils.addPdf(
                            this@CameraLookFileImageActivity,
                            mList!!,
                            "${viewBinding?.lookTextName?.text}"
                        )
                        // An empty path skips the bookkeeping and the reward step.
                        if (!TextUtils.isEmpty(path)) {
                            val today =
                                System.currentTimeMillis() // 系统时间
                            // The date is stored as text, e.g. "2024-03-05" style year-month-day.
                            val sdf = SimpleDateFormat("yyyy-MM-dd") // 设置时间的输出格式
                            val date = sdf.format(Date(today)) // 从时间转成指定格式的String类型
                            val mChooseDatas: MutableList<ChooseData> = ArrayList()
                            for (i in mList!!.indices) {
                                // Each page is recorded as a ChooseData entry with the same two
                                // flags.
                                mChooseDatas.add(ChooseData(mList!![i], false, true))
                            }
                            fileList.add(
                                FileListData(
                                    path, "${viewBinding?.lookTextName?.text}", date,
                                    mChooseDatas, false, true
                                )
                            )
                            // The reward UI runs on the main thread; toGo follows only when
                            // successReward reports isAd as false.
                            withContext(
                                Dispatchers.Main
                            ) {
                                RewardMemory.showReward(this@CameraLookFileImageActivity,
                                    object : CallBack() {
                                        override fun successReward(isAd: Boolean) {
                                            loadingDialog.dis()
                                            if (!isAd) {
                                                toGo()
                                            }
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks a back press so that the shared flag is set before the activity goes.
            AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Stops ad refreshes while the screen is hidden; onResume may start them again through
        // showNative.
        mCountDownTimer?.cancel()
        mCountDownTimer = null

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last shown native ad.
        mNativeAd?.destory()
    }

    // Receives a new image path on the "path" event bus tag, e.g. a crop result, and puts it in
    // place of the current page.
    @Subscriber(tag = "path")
    fun setUri(path: String) {
        // 重新设置图片
        mList?.set(mPos, path)
        mCameraLookAdapter?.setData(mList)
        viewBinding?.lookImage?.let {
            Glide.with(this).asBitmap().load(path).into(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // An absent "isShowBanner" extra reads as false, so the ad is shown on every resume;
        // otherwise it needs one of the two flags, and both are reset here so that each flag
        // triggers at most one showing.
        if (!intent.getBooleanExtra("isShowBanner", false) ||
            ScreenOpenMemory.isShowBanner ||
            AdMobUtil.isBack
        ) {
            AdMobUtil.isBack = false
            ScreenOpenMemory.isShowBanner = false
            showNative()
        }

    }

    // 接收事件后重新展示Native广告
    @Subscriber(tag = "showBanner")
    fun showBanner(isShow: Boolean) {
        // The isShow value is only logged; the ad is requested either way.
        Log.d("Banner广告", "showBanner: $isShow")
        showNative()
    }
}
