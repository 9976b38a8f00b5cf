/*
 * Wraps one interstitial ad from the AnyThink SDK. Construction starts loading at once, and the
 * listener callbacks keep the loading flag, the ad reference and the load time up to date. A
 * caller registers a CallBack through show(activity, adsName, callback); the private show() then
 * either displays the ready ad after reporting true, or reports false and drops the callback. On
 * close the callback is told and InsertMemory.loadInsert prepares the next ad, while isLoaded and
 * isLoadingOrLoaded treat an ad older than one hour as unusable.
 */
package de.dratatec.file.admob.insert

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import de.dratatec.file.admob.insert.callback.CallBack
import de.dratatec.file.admob.insert.mermory.InsertMemory
import de.dratatec.file.admob.util.ClassicFileUtils

class InsertAds(
    var activity: Activity,
    var adsName: String
) {
    /**
     * Set only by the public show; cleared after a false report, on close or by clear(), so a
     * callback is never reused for a later ad.
     */
    private var mCallback: CallBack? = null
    private var isLoading: Boolean = false
    private var mInterstitialAd: ATInterstitial? = null
    /**
     * Wall-clock time of the last successful load; stays 0 until one succeeds.
     */
    private var loadTimeMillis: Long = 0

    init {
        ClassicFileUtils.log_d("广告", "插页广告加载...")
        // Set before load() so isLoadingOrLoaded is true during the request and InsertMemory keeps
        // this instance instead of building another.
        isLoading = true
        mInterstitialAd = ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID")
        mInterstitialAd?.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                ClassicFileUtils.log_d("广告", "插页广告加载成功")
                isLoading = false
                loadTimeMillis = System.currentTimeMillis()
                // Serves a caller that is already waiting; with no callback registered nothing
                // happens and the ad stays for a later show call.
                show()
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                ClassicFileUtils.log_d("广告", "插页广告加载失败${adError?.code}")
                isLoading = false
                // With the reference gone both status checks turn false, so the next
                // InsertMemory.loadInsert replaces this instance.
                mInterstitialAd = null
                show()
            }

            override fun onInterstitialAdClicked(entity: ATAdInfo?) {
                ClassicFileUtils.log_d("广告", "插页广告点击")
                mInterstitialAd = null
            }

            override fun onInterstitialAdShow(entity: ATAdInfo?) {
                ClassicFileUtils.log_d("广告", "插页广告展示")
                InsertMemory.sInsert = true
            }

            override fun onInterstitialAdClose(entity: ATAdInfo?) {
                ClassicFileUtils.log_d("广告", "插页广告关闭")
                mInterstitialAd = null
                mCallback?.closeInsert()
                mCallback = null
                // mInterstitialAd is already null, so loadInsert builds a fresh InsertAds in place
                // of this one.
                InsertMemory.loadInsert(activity, adsName)
            }

            override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {}

            override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {}

            override fun onInterstitialAdVideoError(adError: AdError?) {}

        })
        mInterstitialAd?.load()
    }


    private fun show() {
        if (mCallback != null && mInterstitialAd != null && mInterstitialAd!!.isAdReady) {
            mCallback?.isAdInsert(true)
            mInterstitialAd?.show(activity)
        } else {
            mCallback?.isAdInsert(false)
            mCallback = null
        }
    }

    /**
     * Detaches the caller but keeps the ad, so a later load result or close reaches no one.
     */
    fun clear() {
        mCallback = null
    }

    // True while loading, or when a loaded ad is at most one hour old
    fun isLoadingOrLoaded(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: loaded at T, this is still true at T + 3,600,000 ms and false one millisecond
        // later, unless a new load is running.
        return isLoading || (mInterstitialAd != null && currentTimeMillis - this.loadTimeMillis <= 60 * 60 * 1000)
    }

    // True only when loading finished and the ad is at most one hour old
    fun isLoaded(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return !isLoading && mInterstitialAd != null && currentTimeMillis - this.loadTimeMillis <= 60 * 60 * 1000
    }

    fun show(activity: Activity, adsName: String, callback: CallBack) {
        this.activity = activity
        this.adsName = adsName
        this.mCallback = callback
        if (mInterstitialAd != null && mInterstitialAd!!.isAdReady) {
            show()
        } else if (this.mCallback != null && this.mCallback!!.waitAdInsert()) {
            this.mCallback!!.loadAdInsert()
        } else {
            this.mCallback?.isAdInsert(false)
            this.mCallback = null
        }
    }
}
