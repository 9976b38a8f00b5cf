/*
 * Shows a photo with the text extracted from it, lets the user copy that text to the clipboard,
 * and on finish adds it to the saved history list. Intent extras decide whether this is a fresh
 * result (isResult), which image Glide loads and which text is shown. A native ad from
 * NativeMemory is placed in adFrameLayout, and when the ad list allows refreshing, a countdown
 * re-requests it until onPause cancels the countdown. onResume, the "showBanner6" event and the
 * timer all lead into showNative, and AdMobUtil.isBack and ScreenOpenMemory.isShowBanner act as
 * shared flags that onResume clears once it has used them.
 */
package de.dratatec.file.view.fr.ac

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide

import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.data.HistoryTextListData
import de.dratatec.file.databinding.ActivityCameraExtractTextResultBinding
import de.dratatec.file.utils.AdListCache
import de.dratatec.file.utils.FinishActivityManager
import de.dratatec.file.utils.SpUtils

import java.text.SimpleDateFormat
import java.util.Date

import org.simple.eventbus.Subscriber

class CameraExtractTextResultActivity :
    BaseMVIActivity<ActivityCameraExtractTextResultBinding>(CameraExtractTextResultBindingInflater),
    View.OnClickListener {

    /**
     * Loaded from SpUtils in initData; new entries are appended in memory, and the whole list is
     * written back only when finish is pressed on a fresh result.
     */
    private var mHistoryTextList = mutableListOf<HistoryTextListData>()


    private var mImagePath: String? = null
    private var mResultText: String? = null
    /**
     * Read from the "isResult" extra; it decides whether the retake button is shown and whether
     * finish saves to history.
     */
    private var isResult = false

    private var mNativeAd: NativeAd? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mRefreshTime: Long = 0


    /**
     * Asks NativeMemory for an ad and swaps it into the ad frame, so this activity holds at most
     * one ad at a time.
     */
    fun showNative() {
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun isShowNativeAd(): Boolean {
                // No ad is shown once the activity is finishing.
                return !isFinishing
            }

            override fun waitAdNative(): Boolean {
                return true
            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // The previous ad is destroyed before being replaced, so the old one is not
                    // left alive.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    if (mNativeAd != null) {
                        viewBinding?.adFrameLayout?.let {
                            AdMobUtil.nativeShow(
                                this@CameraExtractTextResultActivity,
                                it,
                                mNativeAd!!
                            )
                        }
                    }
                    // The old timer is cancelled first so only one countdown runs. It lasts
                    // refreshTime, or 5000 ms when that is null, and ticks every 1000 ms with no
                    // action. onFinish calls showNative again, which forms a refresh loop until
                    // onPause cancels it.
                    if (AdListCache.adList != null && AdListCache.adList!!.isRefreshTime) {
                        mCountDownTimer?.cancel()
                        mCountDownTimer =
                            object : CountDownTimer(AdListCache.adList?.refreshTime ?: 5000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    showNative()
                                }
                            }.start()
                    }
                } else {
                    // A null ad hides the frame instead of leaving it empty.
                    viewBinding?.adFrameLayout?.visibility = View.GONE
                }
            }

            override fun loadAdNative() {

            }

            override fun clickAdNative() {
                // Clears the isAddClick flag that showNativeAd set when the ad appeared.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

        })
    }

    override fun initData() {
        mHistoryTextList = SpUtils(this).historyTextList
    }

    override fun initView() {
        isResult = intent.getBooleanExtra("isResult", false)
        mImagePath = intent.getStringExtra("imagePath")
        mResultText = intent.getStringExtra("resultText")
        if (isResult) {
            viewBinding?.reTake?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            viewBinding?.reTake?.visibility = View.INVISIBLE
        }
        viewBinding?.image?.let {
            Glide.with(this)
                .load(mImagePath)
                .into(it)
        }
        // Lets long extracted text scroll inside the text view.
        viewBinding?.resultText?.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding?.resultText?.setText(mResultText)
        viewBinding?.back?.setOnClickListener(this)
        viewBinding?.reTake?.setOnClickListener(this)
        viewBinding?.copy?.setOnClickListener(this)
        viewBinding?.finish?.setOnClickListener(this)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onClick(view: View?) {
        // Both back and retake close the screen and set AdMobUtil.isBack, the same flag this
        // class's onResume checks.
        if (view?.id == viewBinding?.back?.id) {
            finish()
            AdMobUtil.isBack = true
        } else if (view?.id == viewBinding?.reTake?.id) {
            finish()
            AdMobUtil.isBack = true
        } else if (view?.id == viewBinding?.copy?.id) {
            val clipboard: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("", mResultText))
            // The toast appears only up to API 32, because newer Android versions show their own
            // clipboard confirmation.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show()
            }
        } else if (view?.id == viewBinding?.finish?.id) {
            if (isResult) {
                val now = System.currentTimeMillis()
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = dateFormat.format(Date(now))
                if (mResultText != null) {
                    // The title counts from the current size, so with 3 saved entries the new one
                    // is "Text.4". With null text nothing is added, but the list is still written
                    // back.
                    mHistoryTextList.add(
                        HistoryTextListData(
                            "Text." + (mHistoryTextList.size + 1),
                            mResultText!!,
                            date,
                            mImagePath,
                            false,
                            true
                        )
                    )
                }
                SpUtils(this).historyTextList = mHistoryTextList
                // Also closes TakePhotoTextActivity, so the user does not return to the capture
                // screen.
                FinishActivityManager.getManager().finishActivity(TakePhotoTextActivity::class.java)
                finish()
            } else {
                finish()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> AdMobUtil.isBack = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh loop while the screen is paused; showNative starts it again on resume.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }


    override fun onResume() {
        super.onResume()
        // An ad is requested when the activity was not launched with isShowBanner, or when the
        // banner flag or back flag is set. Both flags are reset so a later resume does not reuse
        // them.
        if (!intent.getBooleanExtra("isShowBanner", false)
            || ScreenOpenMemory.isShowBanner
            || AdMobUtil.isBack
        ) {
            ScreenOpenMemory.isShowBanner = false
            AdMobUtil.isBack = false
            showNative()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad still held when the activity goes away.
        mNativeAd?.destory()
    }

    /**
     * EventBus entry point; the isShow value is not used.
     */
    @Subscriber(tag = "showBanner6")
    fun showBanner(isShow: Boolean) {
        showNative()
    }
}
