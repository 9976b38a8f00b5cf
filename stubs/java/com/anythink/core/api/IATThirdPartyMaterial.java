// Stand-in for the AnyThink ad SDK's native ad material: the texts and images an app renders.
package com.anythink.core.api;

import android.view.View;

import java.util.List;

public interface IATThirdPartyMaterial {
    View getAdMediaView(Object... objects);

    int getMainImageHeight();

    int getMainImageWidth();

    List<String> getImageUrlList();

    String getMainImageUrl();

    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getCallToActionText();

    View getAdIconView();
}
