/*
 * Keeps at most one NativeAds holder under a single map key, and replaces it only when it is
 * neither loading nor holding a fresh unshown ad.
 */
package de.dratatec.file.admob.banner.mermory

import android.app.Activity
import android.util.Log
import de.dratatec.file.admob.banner.NativeAds
import de.dratatec.file.admob.banner.callback.NativeCallback

object NativeMemory {
    //原生广告内存
    val nativeMemory: HashMap<String, NativeAds> = HashMap<String, NativeAds>()
    //点击广告时是否通知回调
    var isAddClick = true
    //加载原生
    fun loadNative(activity: Activity) {
        //有可能有广告
        if (nativeMemory["NATIVE_MEMORY"] == null || nativeMemory["NATIVE_MEMORY"]?.isLoadingOrLoaded != true) { //没有原生广告
            //加载广告
            nativeMemory["NATIVE_MEMORY"] = NativeAds(activity)
        }
    }

    /**
     * Both first branches hand the callback to the current holder: a loaded ad is delivered at
     * once, and a pending one when its request ends.
     */
    fun showNativeAd(activity: Activity,callback: NativeCallback) {
        if (nativeMemory["NATIVE_MEMORY"]!=null&&nativeMemory["NATIVE_MEMORY"]?.isLoaded == true){
            //有广告
            Log.d("原生广告", "showNativeAd: 111")
            nativeMemory["NATIVE_MEMORY"]?.showNative(activity,callback)
            return
        }
        if (nativeMemory["NATIVE_MEMORY"]!=null&&nativeMemory["NATIVE_MEMORY"]?.isLoadingOrLoaded == true){
            //正在加载
            Log.d("原生广告", "showNativeAd: 222")
            nativeMemory["NATIVE_MEMORY"]?.showNative(activity,callback)
            return
        }
        // With no usable holder, a new request starts, but this callback gets null now and is not
        // attached to that request.
        Log.d("原生广告", "showNativeAd: 333")
        //没有广告
        //加载广告
        loadNative(activity)
        //回调
        callback.showNativeAd(null)
    }
}
