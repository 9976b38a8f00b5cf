/*
 * No-op NativeCallback base that declines every ad, since isShowNativeAd returns false; subclasses
 * override only what they need.
 */
package de.dratatec.file.admob.banner.callback

import com.anythink.nativead.api.NativeAd

open class CallBack : NativeCallback {
    override fun isShowNativeAd(): Boolean {
        return false
    }

    override fun clickAdNative() {}
    override fun loadAdNative() {}
    override fun showNativeAd(nativeAd: NativeAd?) {}
    override fun waitAdNative(): Boolean {
        return false
    }
}
