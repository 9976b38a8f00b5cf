/*
 * Loads one splash ad through the AnyThink ATSplashAd SDK as soon as an instance is built, and
 * records whether it is still loading and when it finished. A caller attaches an OpenAdCallBack
 * with showAdOpen(activity, name, callback). The ad object is then handed to successAd when it is
 * ready, or null is passed when it is not. Every listener outcome except show and dismiss (load,
 * timeout, no-fill, click) funnels into the no-argument showAdOpen, so a callback attached before
 * loading finishes is answered later. Clicks, dismissals and shows also set flags in
 * ScreenOpenMemory.
 */
package de.dratatec.file.admob.screenopen

import android.app.Activity
import android.util.Log

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

import de.dratatec.file.admob.screenopen.listener.OpenAdCallBack
import de.dratatec.file.admob.screenopen.memory.ScreenOpenMemory
import de.dratatec.file.admob.util.ClassicFileUtils
import de.dratatec.file.b.BaseApplication

class ScreenOpenAds(var activity: Activity, var name: String) {

    /**
     * Time of the last successful load, used for the 50-minute freshness window (50*60*1000 =
     * 3,000,000 ms).
     */
    private var mScreenOpenAdTime = 0L
    private var mScreenOpenAd: ATSplashAd? = null
    /**
     * True from construction until load success, timeout or no-fill.
     */
    private var mScreenOpenLoading = false
    /**
     * Set only by showAdOpen(activity, name, callback). It is cleared by clearScreenOpen and by
     * the failure path of showAdOpen.
     */
    private var mCallback: OpenAdCallBack? = null

    init {
        ClassicFileUtils.log_d("广告", "开屏广告加载中.")
        mScreenOpenLoading = true
        mScreenOpenAd = ATSplashAd(
            activity,
            "n1fu11crgeg2vn",
            object : ATSplashAdListener {
                override fun onAdClick(adInfo: ATAdInfo?) {
                    ClassicFileUtils.log_d("广告", "开屏广告点击")
                    // Clearing the ad makes the following showAdOpen take its null branch and
                    // report successAd(null).
                    mScreenOpenAd = null
                    ScreenOpenMemory.isOClick = true
                    ScreenOpenMemory.isShowBanner = true
                    showAdOpen()
                }

                override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                    ClassicFileUtils.log_d("广告", "开屏广告取消")
                    mScreenOpenAd = null
                    ScreenOpenMemory.isShowBanner = true
                    // The callback is not cleared here, so it still receives any later successAd.
                    mCallback?.goToOpen()
                }

                override fun onAdLoadTimeout() {
                    ClassicFileUtils.log_d("广告", "开屏广告加载超时")
                    mScreenOpenLoading = false
                    mScreenOpenAd = null
                    showAdOpen()
                }

                override fun onAdLoaded(isTimeOut: Boolean) {
                    ClassicFileUtils.log_d("广告", "开屏广告加载成功$isTimeOut")
                    mScreenOpenLoading = false
                    mScreenOpenAdTime = System.currentTimeMillis()
                    // When isTimeOut is true, the timeout handler has already run, so no second
                    // show attempt is made. The timestamp is still recorded.
                    if (!isTimeOut) {
                        showAdOpen()
                    }
                }

                override fun onAdShow(adInfo: ATAdInfo?) {
                    ClassicFileUtils.log_d("广告", "开屏广告展示")
                }

                override fun onNoAdError(adError: AdError?) {
                    ClassicFileUtils.log_d("广告", "开屏广告加载失败" + adError?.code)
                    mScreenOpenLoading = false
                    mScreenOpenAd = null
                    showAdOpen()
                }

            },
            10000
        )
        mScreenOpenAd?.loadAd()

    }

    fun clearScreenOpen() {
        mCallback = null
    }

    fun isOpenShow(): Boolean {
        val time = System.currentTimeMillis()
        // && binds tighter than ||, so loading alone returns true. Otherwise the ad must exist and
        // be at most 50 minutes old. For example, an ad loaded 51 minutes ago gives false, and
        // ScreenOpenMemory then rebuilds it.
        return mScreenOpenLoading || mScreenOpenAd != null && time - mScreenOpenAdTime <= 50 * 60 * 1000L
    }

    fun isOpenLoaded(): Boolean {
        val time = System.currentTimeMillis()
        // Unlike isOpenShow, this requires the load to have finished.
        return !mScreenOpenLoading && mScreenOpenAd != null && time - mScreenOpenAdTime <= 50 * 60 * 1000L
    }

    fun showAdOpen() {
        // A missing ad, no callback, an unready ad or a backgrounded app all lead to reporting
        // null and dropping the callback.
        if (mScreenOpenAd == null || mCallback == null || !mScreenOpenAd?.isAdReady!! || !BaseApplication.inForeBackground) {
            mCallback?.successAd(null)
            mCallback = null
            return
        }
        // The ad is handed over rather than shown here. The shared isOShow flag is set first.
        ScreenOpenMemory.isOShow = true
        mScreenOpenAd?.let {
            mCallback?.successAd(it)
            return
        }
    }

    fun showAdOpen(activity: Activity, name: String, screenCallback: OpenAdCallBack) {
        this.activity = activity
        this.name = name
        mCallback = screenCallback
        // If the ad is missing or not yet ready, nothing happens now, and a later listener event
        // calls showAdOpen to answer the stored callback.
        if (mScreenOpenAd != null) {
            if (mScreenOpenAd?.isAdReady()!!) {
                Log.d("广告", "showAdOpen111: ")
                showAdOpen()
            }
        }
    }


}
