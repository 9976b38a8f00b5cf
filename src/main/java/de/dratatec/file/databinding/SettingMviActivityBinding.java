/*
 * Binds the four views of setting_mvi_activity to typed fields so callers need no findViewById or
 * casts. inflate builds the layout, attaches it only when asked and passes the root to bind. bind
 * looks up each required id in a fixed order inside a labeled block, and the first lookup that
 * returns null leaves the block with that id still set. The error path turns the id into its
 * resource name and throws, so a layout that lacks any of the four views fails at bind rather than
 * later at first use.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the four views of setting_mvi_activity: back and the Share, Privacy Policy and Terms of
 * Service rows. Each row is a LinearLayout that takes the click for its icon and label.
 */
public final class SettingMviActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mviSettingBack;

  @NonNull
  public final LinearLayout settingPrivacy;

  @NonNull
  public final LinearLayout settingShare;

  @NonNull
  public final LinearLayout settingTerms;

  /**
   * Private, so every instance has passed bind's null checks and all four fields are non-null.
   */
  private SettingMviActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mviSettingBack, @NonNull LinearLayout settingPrivacy,
      @NonNull LinearLayout settingShare, @NonNull LinearLayout settingTerms) {
    this.rootView = rootView;
    this.mviSettingBack = mviSettingBack;
    this.settingPrivacy = settingPrivacy;
    this.settingShare = settingShare;
    this.settingTerms = settingTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMviActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMviActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which bind needs
    // for its cast. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.setting_mvi_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMviActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if setting_share is missing, the first two lookups succeed, id still holds
    // R.id.setting_share at the break, and the message names setting_share.
    missingId: {
      id = R.id.mvi_setting_back;
      ImageView mviSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (mviSettingBack == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      LinearLayout settingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_share;
      LinearLayout settingShare = ViewBindings.findChildViewById(rootView, id);
      if (settingShare == null) {
        break missingId;
      }

      id = R.id.setting_terms;
      LinearLayout settingTerms = ViewBindings.findChildViewById(rootView, id);
      if (settingTerms == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingMviActivityBinding((LinearLayout) rootView, mviSettingBack, settingPrivacy,
          settingShare, settingTerms);
    }
    // getResourceName gives the id in package:type/entry form, which is more readable than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
