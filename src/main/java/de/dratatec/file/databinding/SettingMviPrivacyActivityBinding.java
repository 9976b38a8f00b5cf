/*
 * Binds the back image and the WebView of setting_mvi_privacy_activity to fields. The one-argument
 * inflate passes a null parent. The three-argument one inflates without attaching, adds the root
 * to the parent only on request and hands it to bind. bind checks privacy_back and then webView,
 * and it leaves the labeled block at the first null with that id kept for the error message. The
 * private constructor leaves inflate and bind as the only ways in, so both fields are always
 * non-null.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the two views of setting_mvi_privacy_activity: back and the WebView that loads the privacy
 * policy or the terms of service.
 */
public final class SettingMviPrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privacyBack;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind after both lookups succeeded.
   */
  private SettingMviPrivacyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privacyBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.privacyBack = privacyBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMviPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMviPrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.setting_mvi_privacy_activity, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMviPrivacyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.privacy_back;
      ImageView privacyBack = ViewBindings.findChildViewById(rootView, id);
      if (privacyBack == null) {
        break missingId;
      }

      // Reached only when privacy_back was found, so a missing webView is the view that gets
      // reported.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingMviPrivacyActivityBinding((LinearLayout) rootView, privacyBack, webView);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
