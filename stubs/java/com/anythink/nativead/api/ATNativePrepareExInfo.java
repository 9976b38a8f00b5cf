// Stand-in for the AnyThink ad SDK's extended prepare info: adds the creative click views.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList = new ArrayList<>();

    /**
     * Kept but never read here, so prepare wires no clicks to these views.
     */
    public void setCreativeClickViewList(List<View> views) {
        creativeClickViewList = views;
    }
}
