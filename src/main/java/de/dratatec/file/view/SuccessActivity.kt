/*
 * Shows a completion screen after a memo, a PDF or an album image has been produced, as named by
 * the "success" extra, and offers to go back or to share or open the result. initData reads that
 * kind together with its matching text or path extra, and onClick later branches on the same
 * stored kind. Native ads are requested by showNative from onResume (under conditions) or from an
 * event-bus message. When the ad config enables refresh, a countdown timer requests the next ad;
 * onPause stops that timer and onDestroy releases the ad still held.
 */
package de.dratatec.file.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.anythink.nativead.api.NativeAd

import de.dratatec.file.R
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.AdMobUtil
import de.dratatec.file.b.BaseApplication
import de.dratatec.file.b.BaseMVIActivity
import de.dratatec.file.databinding.ActivitySuccessBinding
import de.dratatec.file.utils.AdListCache

import java.io.File

import org.simple.eventbus.Subscriber

class SuccessActivity : BaseMVIActivity<ActivitySuccessBinding>({ ActivitySuccessBinding.inflate(it) }),
    View.OnClickListener {

    // Holds the kind: "memo", "file" or "album"; null or any other value leaves the default
    // message and makes both action buttons do nothing.
    private var successText: String? = null

    // Set only for the "memo" kind; otherwise it stays null.
    private var successMemo: String? = null

    private var pdfPath: String? = null

    private var albumPath: String? = null

    /**
     *
     * Ad Param
     * */
    private var mRefreshTime = 0L
    // Created only in showNative when refresh is enabled; onPause cancels and clears it, so no
    // refresh request runs while the screen is paused.
    private var mCountDownTimer: CountDownTimer? = null

    /** auto refresh native */
    private fun showNative() {
        // The callback answers waitAdNative with true and isShowNativeAd with whether the activity
        // is still running; how NativeMemory uses these answers is decided there.
        NativeMemory.showNativeAd(this, object : NativeCallback {
            override fun waitAdNative(): Boolean {
                return true
            }

            override fun loadAdNative() {

            }

            override fun showNativeAd(nativeAd: NativeAd?) {
                Log.d("原生广告", "showNativeAd: $nativeAd")
                // A null ad hides the ad frame instead of leaving an empty area.
                if (nativeAd != null) {
                    NativeMemory.isAddClick = true
                    viewBinding?.adFrameLayout?.visibility = View.VISIBLE
                    // Destroys the earlier ad before replacing it, so this activity holds only one
                    // ad at a time.
                    if (mNativeAd != null) {
                        mNativeAd?.destory()
                    }
                    mNativeAd = nativeAd
                    mNativeAd?.let {
                        viewBinding?.adFrameLayout?.let { adFrameLayout ->
                            AdMobUtil.nativeSuccess(
                                this@SuccessActivity,
                                adFrameLayout, it
                            )
                        }
                    }
                    // Any running timer is cancelled first so only one refresh chain exists. After
                    // refreshTime ms (5000 if unset) onFinish calls showNative again, and a
                    // successful load starts the next timer, e.g. refreshTime 30000 gives a new
                    // request every 30 s until onPause. The one-second ticks do nothing.
                    if (AdListCache.adList?.isRefreshTime == true) {
                        mCountDownTimer?.cancel()
                        mCountDownTimer = object :
                            CountDownTimer(AdListCache.adList?.refreshTime ?: 5000L, 1000L) {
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

            override fun clickAdNative() {
                // Clears the flag that was set when the ad was shown.
                if (NativeMemory.isAddClick) {
                    NativeMemory.isAddClick = false
                }
            }

            override fun isShowNativeAd(): Boolean {
                return !this@SuccessActivity.isFinishing
            }
        })
    }

    //原生广告
    private var mNativeAd: NativeAd? = null

    private fun showNativeAdSuccess(mNativeAdsName: String) {

    }

    override fun initData() {
        successText = intent.getStringExtra("success")
        // Each kind reads its own extra key and picks its message; an unmatched kind sets nothing.
        when (successText) {
            "memo" -> {
                successMemo = intent.getStringExtra("success_memo")
                viewBinding?.successText?.text =
                    getString(R.string.memo_success_tv_1)

            }

            "file" -> {
                pdfPath = intent.getStringExtra("pdfpath")
                viewBinding?.successText?.text =
                    getString(R.string.memo_success_tv_3)

            }

            "album" -> {
                albumPath = intent.getStringExtra("path")
                viewBinding?.successText?.text =
                    getString(R.string.memo_success_tv_2)
            }
        }
    }

    override fun initView() {
        viewBinding?.back?.setOnClickListener(this)
        viewBinding?.successClickOne?.setOnClickListener(this)
        viewBinding?.successClickTwo?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Sets AdMobUtil.isBack, which onResume treats as one reason to show the native ad.
            viewBinding?.back?.id -> {
                finish()
                AdMobUtil.isBack = true
            }

            // For a known kind this acts the same as the back button.
            viewBinding?.successClickOne?.id -> {
                when (successText) {
                    "memo", "file", "album" -> {
                        finish()
                        AdMobUtil.isBack = true
                    }
                }
            }

            viewBinding?.successClickTwo?.id -> {
                when (successText) {
                    "memo" -> {

                        // Shares the memo as plain text through a chooser titled "share"; a null
                        // memo is put in as a null text extra.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra(Intent.EXTRA_TEXT, successMemo)
                        intent.type = "text/plain"

                        startActivity(Intent.createChooser(intent, "share"))
                    }

                    "file" -> {
                        // Opens the PDF in a viewer through a FileProvider content URI whose
                        // authority is the package name plus ".FileProvider".
                        val shareIntent = Intent(Intent.ACTION_VIEW)
                        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                        //添加FLAG_GRANT_READ_URI_PERMISSION：临时授权其他应用读取该content uri的权限
                        //添加FLAG_GRANT_WRITE_URI_PERMISSION: 同上……
                        //添加FLAG_ACTIVITY_NEW_TASK: 在新的任务中启动activity
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // Copies the mutable property into a local value so that the null check
                        // lets it be used as a non-null String.
                        val path = pdfPath
                        var tempUri: Uri? = null
                        if (null != path) {
                            val file = File(path)
                            tempUri = FileProvider.getUriForFile(
                                this,
                                "${
                                    BaseApplication().getContext()?.packageName
                                }.FileProvider",
                                file
                            )

                        }
                        // If pdfPath is null, tempUri stays null and the intent carries no data.
                        shareIntent.setDataAndType(tempUri, "application/pdf")

                        // API 33 and above use the ResolveInfoFlags overload; older levels use the
                        // int-flag overload.
                        val resInfoList =
                            if (Build.VERSION.SDK_INT >= 33) {
                                this.packageManager.queryIntentActivities(
                                    shareIntent,
                                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                this.packageManager.queryIntentActivities(
                                    shareIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                            }

                        // Besides the intent flags, each activity that can handle the intent gets
                        // an explicit read and write grant on the URI.
                        for (info in resInfoList) {
                            //授权
                            //读写权限：Read，Write
                            grantUriPermission(
                                info.activityInfo.packageName,
                                tempUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        }
                        startActivity(shareIntent)
                    }

                    "album" -> {
                        val intent = Intent(Intent.ACTION_SEND)
                        // albumPath is shared through the FileProvider with a read grant; a null
                        // path sends a null stream extra.
                        intent.putExtra(Intent.EXTRA_STREAM, albumPath?.let { FileProvider.getUriForFile(this, "$packageName.FileProvider", File(it)) })
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The wildcard image type lets any image-handling app appear in the
                        // chooser.
                        intent.type = "image/*"
                        startActivity(Intent.createChooser(intent, "share"))
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the ad needs releasing here, because onPause has already cancelled the timer.
        mNativeAd?.destory()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume from the launching intent.
        mAdsNativeName = intent.getStringExtra("success_adsName")
        // The ad is requested if the launch did not set isShowBanner (absent counts as false), or
        // if either global flag is true. Example: isShowBanner true with both flags false means no
        // request until a "showBanner5" event arrives.
        if (!intent.getBooleanExtra("isShowBanner", false)
            || ScreenOpenMemory.isShowBanner
            || AdMobUtil.isBack
        ) {
            showNative()
        }
    }

    // Event-bus entry point that requests a native ad; the string payload is not used.
    @Subscriber(tag = "showBanner5")
    fun showBanner(str: String) {
        showNative()
    }

    private var mAdsNativeName: String? = null

}
