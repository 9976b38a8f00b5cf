// Stand-in for the AnyThink ad SDK's native ad: no network; its material is plain text (title,
// description, call to action) with no images. prepare makes the given views report clicks and
// reports the impression later on the main thread.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATNativeEventListener listener;

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here, so every ad takes the self-rendered path.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public IATThirdPartyMaterial getAdMaterial() {
        return new IATThirdPartyMaterial() {
            public View getAdMediaView(Object... objects) { return null; }
            public int getMainImageHeight() { return 0; }
            public int getMainImageWidth() { return 0; }
            public List<String> getImageUrlList() { return new ArrayList<>(); }
            public String getMainImageUrl() { return null; }
            public String getTitle() { return "Sample ad"; }
            public String getDescriptionText() { return "A plain ad from the stand-in ad service."; }
            public String getIconImageUrl() { return null; }
            public String getCallToActionText() { return "Open"; }
            public View getAdIconView() { return null; }
        };
    }

    /** Puts the app's self-rendered view into the ad view, unless it is already there. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() != view) {
            if (selfRenderView.getParent() != null) {
                ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
            }
            view.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
        if (info != null) {
            for (View clickView : info.getClickViewList()) {
                clickView.setOnClickListener(v -> {
                    if (listener != null) listener.onAdClicked(view, new ATAdInfo());
                });
            }
        }
        handler.post(() -> {
            if (listener != null) listener.onAdImpressed(view, new ATAdInfo());
        });
    }

    /**
     * Only clears the listener, so later clicks on prepared views and a still-pending impression
     * report nothing.
     */
    public void destory() {
        listener = null;
    }
}
