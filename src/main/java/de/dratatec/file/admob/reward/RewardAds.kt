/*
 * Wraps one rewarded video from the AnyThink SDK. Construction starts loading, and the listener
 * callbacks update the loading flag, the ad reference and the load time. A CallBack passed to
 * show(activity, callback) gets successReward(true) just before the video is shown. When playback
 * fails or the video closes, the ad is dropped and the private show() reports successReward(false)
 * and detaches the callback. isLoaded and isLoadingOrLoaded treat an ad older than one hour as
 * unusable.
 */
package de.dratatec.file.admob.reward

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import de.dratatec.file.admob.reward.callback.CallBack
import de.dratatec.file.admob.util.ClassicFileUtils

class RewardAds(var activity: Activity) {
    /**
     * Registered by the public show and cleared after a false report or by clear().
     */
    private var mCallback: CallBack? = null
    private var isLoading: Boolean = false
    private var atRewardVideoAd: ATRewardVideoAd? = null
    private var loadTimeMillis: Long = 0

    init {
        ClassicFileUtils.log_d("广告", "激励广告加载...")
        // Set before load() so isLoadingOrLoaded is true while the request is pending.
        isLoading = true
        atRewardVideoAd = ATRewardVideoAd(activity, "YOUR_REWARD_PLACEMENT_ID")
        atRewardVideoAd?.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                Log.d("广告", "onRewardedVideoAdPlayStart: ")
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                Log.d("广告", "onRewardedVideoAdPlayEnd: ")
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
                Log.d("广告", "onRewardedVideoAdPlayFailed: ")
                // The reference is dropped first, so show() takes its false branch and detaches
                // the callback.
                atRewardVideoAd = null
                show()

            }

            override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                Log.d("广告", "onRewardedVideoAdClosed:")
                // Same order as on a failed play: the registered callback receives
                // successReward(false) and is removed.
                atRewardVideoAd = null
                show()
            }

            override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
                Log.d("广告", "onRewardedVideoAdPlayClicked:")
                // After a click the ad counts as used, and both status checks turn false.
                atRewardVideoAd = null
            }

            override fun onReward(adInfo: ATAdInfo?) {
                Log.d("广告", "onReward:")
                // A granted reward also marks the ad as used, without telling the callback.
                atRewardVideoAd = null
            }

            override fun onRewardedVideoAdLoaded() {
                ClassicFileUtils.log_d("广告", "激励广告加载成功")
                isLoading = false
                loadTimeMillis = System.currentTimeMillis()
                // Answers a caller that registered before the load finished; with none registered
                // nothing changes.
                show()
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                Log.d("广告", "onRewardedVideoAdFailed: $adError")
                isLoading = false
                // With the ad gone, show() reports false to any waiting caller.
                atRewardVideoAd = null
                show()
            }


        })
        atRewardVideoAd?.load()
    }

    private fun show() {
        // Needs a waiting callback and an SDK-ready ad; otherwise the caller gets false.
        if (mCallback != null && atRewardVideoAd != null && atRewardVideoAd!!.isAdReady) {
            mCallback?.successReward(true)
            atRewardVideoAd?.show(activity)
        } else {
            mCallback?.successReward(false)
            mCallback = null
        }
    }

    fun clear() {
        mCallback = null
    }

    // True while loading, or when a loaded ad is at most one hour old
    fun isLoadingOrLoaded(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: loaded at T, this is true until T + 3,600,000 ms and false after that, unless a
        // load is running.
        return isLoading || (atRewardVideoAd != null && currentTimeMillis - this.loadTimeMillis <= 60 * 60 * 1000)
    }

    // True only when loading finished and the ad is at most one hour old
    fun isLoaded(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return !isLoading && atRewardVideoAd != null && currentTimeMillis - this.loadTimeMillis <= 60 * 60 * 1000
    }

    /**
     * When the ad is not ready nothing is reported now; the callback stays registered until a
     * later listener event calls the private show().
     */
    fun show(activity: Activity, callback: CallBack) {
        this.activity = activity
        this.mCallback = callback
        if (atRewardVideoAd != null && atRewardVideoAd!!.isAdReady) {
            show()
        }
    }
}
