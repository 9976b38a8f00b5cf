// Stand-in for the AnyThink ad SDK's splash ad: no network; loadAd answers onAdLoaded later on the
// main thread and the ad is then ready; show puts a plain "Ad" view in the container, reports
// onAdShow, then removes the view and reports onAdDismiss, on the main thread.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener listener;
    private boolean ready;

    /**
     * fetchAdTimeout is ignored: loading always ends in onAdLoaded(false), never onAdLoadTimeout
     * or onNoAdError.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        TextView adView = new TextView(activity);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.WHITE);
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onAdShow(new ATAdInfo());
            handler.post(() -> {
                container.removeView(adView);
                listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
            });
        });
    }
}
