/*
 * Wraps one native ad request: constructing the object starts the load, and the network callbacks
 * record the result and pass it to whatever callback showNative has stored. An ad counts as usable
 * only while it is loaded, unshown and under an hour old, and NativeMemory reads these flags to
 * decide when to replace the holder. An impression clears the held ad and asks NativeMemory for a
 * new one.
 */
package de.dratatec.file.admob.banner

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import de.dratatec.file.admob.banner.callback.NativeCallback
import de.dratatec.file.admob.banner.mermory.NativeMemory
import de.dratatec.file.admob.util.ClassicFileUtils

class NativeAds(var activity: Activity) {
    private var loadTimeMillis: Long = 0
    /**
     * True from construction until the request succeeds or fails.
     */
    private var load = true
    /**
     * Set once an ad is handed to a callback, which makes both checks below false.
     */
    private var isShowAd: Boolean = false
    internal var mNativeAd: NativeAd? = null
    internal var mCallback: NativeCallback? = null
    private var atNative: ATNative? = null

    /**
     * True while the request is pending, or when an unshown ad was loaded within the last
     * 3,600,000 ms; an ad loaded 61 minutes ago fails the age test.
     */
    val isLoadingOrLoaded: Boolean
        get() = //检查是否显示
        //检查是否加载
            //是否超过一个小时
            load || mNativeAd != null && !isShowAd && System.currentTimeMillis() - loadTimeMillis <= (60 * 60 * 1000).toLong()

    /**
     * Same as isLoadingOrLoaded, but false while the request is still pending.
     */
    val isLoaded: Boolean
        get() = //检查是否显示
        //检查是否加载
            //是否超过一个小时
            !load && mNativeAd != null && !isShowAd && System.currentTimeMillis() - loadTimeMillis <= (60 * 60 * 1000).toLong()

    /**
     * If the ad is still loading, nothing is shown now; onNativeAdLoaded or onNativeAdLoadFail
     * later calls showNative() with the stored callback.
     */
    fun showNative(activity: Activity, callback: NativeCallback) {
        this.activity = activity
        this.mCallback = callback
        if (mNativeAd != null) {
            showNative()
        }
    }

    /**
     * The callback must opt in through isShowNativeAd; otherwise, or with no ad, it receives null
     * and is dropped, so later load results skip it.
     */
    fun showNative() {
        if (mNativeAd != null && mCallback != null && mCallback!!.isShowNativeAd()) {
            isShowAd = true
            mCallback?.showNativeAd(mNativeAd)
        } else { //没有广告
            mCallback?.showNativeAd(null)
            mCallback = null
        }
    }

    init {
        ClassicFileUtils.log_d("广告", "加载原生广告中...")
        atNative =
            ATNative(this.activity, "YOUR_NATIVE_PLACEMENT_ID", object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    ClassicFileUtils.log_d("广告", "加载原生广告成功")
                    load = false
                    loadTimeMillis = System.currentTimeMillis()
                    mNativeAd = atNative?.nativeAd
                    if (mNativeAd != null) mNativeAd!!.setNativeEventListener(object : ATNativeEventListener {
                        override fun onAdImpressed(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                            ClassicFileUtils.log_d("广告", "展示原生广告")
                            // Clearing the ad makes isLoadingOrLoaded false, so loadNative replaces this
                            // holder with a fresh request.
                            mNativeAd = null
                            NativeMemory.loadNative(activity)
                        }

                        override fun onAdClicked(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                            ClassicFileUtils.log_d("广告", "点击原生广告")
                            // A clicked ad is dropped without a new request; the callback hears of
                            // the click only when NativeMemory.isAddClick is set.
                            mNativeAd = null
                            if (NativeMemory.isAddClick) mCallback?.clickAdNative()
                        }

                        override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {}
                        override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {}
                        override fun onAdVideoProgress(atNativeAdView: ATNativeAdView?, i: Int) {}
                    })
                    showNative()
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    ClassicFileUtils.log_d(
                        "广告",
                        "加载原生广告失败" + adError?.fullErrorInfo
                    )
                    // Clearing the pending flag makes isLoadingOrLoaded false, so the next
                    // loadNative builds a new holder.
                    load = false
                    mNativeAd = null
                    showNative()
                }
            })
        atNative!!.makeAdRequest()
    }
}
