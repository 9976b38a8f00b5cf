// Stand-in for the AnyThink ad SDK's prepare info: the views of a self-rendered native ad.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {
    /**
     * Only the click view list is read, by NativeAd.prepare; these views are kept and never used
     * here.
     */
    private View mainImageView;
    private View titleView;
    private View descView;
    private View iconView;
    private View ctaView;
    private List<View> clickViewList = new ArrayList<>();

    public void setMainImageView(View view) {
        mainImageView = view;
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescView(View view) {
        descView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setCtaView(View view) {
        ctaView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
