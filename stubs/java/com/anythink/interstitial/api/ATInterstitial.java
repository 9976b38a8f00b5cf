// Stand-in for the AnyThink ad SDK's interstitial: no network; load answers later on the main
// thread and the ad is then ready; show reports the ad shown, then closed, on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds after one main-thread post; onInterstitialAdLoadFail and the click and video
     * callbacks are never called here.
     */
    public void load() {
        handler.post(() -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        handler.post(() -> {
            listener.onInterstitialAdShow(new ATAdInfo());
            handler.post(() -> listener.onInterstitialAdClose(new ATAdInfo()));
        });
    }
}
