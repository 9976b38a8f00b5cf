/*
 * Receives native ad results; showNativeAd gets null when no ad is delivered.
 */
package de.dratatec.file.admob.banner.callback

import com.anythink.nativead.api.NativeAd

interface NativeCallback {
    fun waitAdNative(): Boolean
    fun showNativeAd(nativeAd: NativeAd?)
    fun clickAdNative()
    fun loadAdNative()
    fun isShowNativeAd(): Boolean
}
