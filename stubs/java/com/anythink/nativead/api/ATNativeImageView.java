// Stand-in for the AnyThink ad SDK's image view: no network, so setImage fetches nothing.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
    }
}
