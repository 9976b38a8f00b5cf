// Stand-in for the AnyThink ad SDK's reward video: no network; load answers later on the main
// thread and the ad is then ready; show reports play start, then closed, on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds; onRewardedVideoAdFailed is never called here.
     */
    public void load() {
        handler.post(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Reports play start then closed only; onReward and onRewardedVideoAdPlayEnd never come here.
     */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        handler.post(() -> {
            listener.onRewardedVideoAdPlayStart(new ATAdInfo());
            handler.post(() -> listener.onRewardedVideoAdClosed(new ATAdInfo()));
        });
    }
}
