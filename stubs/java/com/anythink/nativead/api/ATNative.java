// Stand-in for the AnyThink ad SDK's native ad loader: no network; a request answers
// onNativeAdLoaded later on the main thread, and getNativeAd then hands out one plain text ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads; onNativeAdLoadFail is never called here.
     */
    public void makeAdRequest() {
        handler.post(() -> {
            nativeAd = new NativeAd();
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
