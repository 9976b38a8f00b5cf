/*
 * Keeps at most one ScreenOpenAds under a fixed key and routes show requests to it. If the cached
 * instance is loaded, or still loading, it receives the callback. Otherwise a fresh load is
 * started and the callback gets null at once. The object also holds flags that ScreenOpenAds
 * listeners set.
 */
package de.dratatec.file.admob.screenopen.memory

import android.app.Activity
import android.util.Log

import de.dratatec.file.admob.screenopen.ScreenOpenAds
import de.dratatec.file.admob.screenopen.listener.OpenAdCallBack

object ScreenOpenMemory {

    var mMap: MutableMap<String, ScreenOpenAds> = mutableMapOf()

    fun loadScreenOpen(activity: Activity, name: String) {
        // Rebuilds only when there is no entry or isOpenShow is false, so a pending load is never
        // replaced.
        if (mMap["OPEN_MEMORY"] == null || mMap["OPEN_MEMORY"] != null && !mMap["OPEN_MEMORY"]!!.isOpenShow()) {
            mMap["OPEN_MEMORY"] = ScreenOpenAds(activity, name)
        }
    }

    fun isCacheScreenOpen(): Boolean {
        return mMap["OPEN_MEMORY"] != null && mMap["OPEN_MEMORY"]!!.isOpenLoaded()
    }

    fun showScreenOpen(
        activity: Activity,
        name: String,
        screenCallback: OpenAdCallBack
    ) {
        if (isCacheScreenOpen()) {
            Log.d("广告", "showScreenOpen:111")
            mMap["OPEN_MEMORY"]?.showAdOpen(activity, name, screenCallback)
        } else if (mMap["OPEN_MEMORY"] != null && mMap["OPEN_MEMORY"]!!.isOpenShow()) {
            Log.d("广告", "showScreenOpen:222 ")
            mMap["OPEN_MEMORY"]?.showAdOpen(activity, name, screenCallback)
        } else {
            Log.d("广告", "showScreenOpen:333 ")
            loadScreenOpen(activity, name)
            screenCallback.successAd(null)
        }
    }

    /**
     * Detaches the pending callback but keeps the instance and its ad.
     */
    fun clear_ScreenOpen() {
        if (mMap["OPEN_MEMORY"] != null) {
            mMap["OPEN_MEMORY"]?.clearScreenOpen()
        }
    }

    /**
     * Drops the instance, so the next loadScreenOpen constructs and loads a new one.
     */
    fun clear_Cache() {
        if (mMap["OPEN_MEMORY"] != null) {
            mMap.clear()
        }
    }

    var isShowBanner = false
    var isOShow = false
    var isOClick = false


}
