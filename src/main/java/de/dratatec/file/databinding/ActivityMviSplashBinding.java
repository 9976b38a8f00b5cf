/*
 * Wraps the activity_mvi_splash tree, a RelativeLayout root holding one ProgressBar, as a typed
 * binding. inflate parses the layout and passes its root to bind. bind finds the bar and throws a
 * NullPointerException naming progress if it is absent; otherwise it casts the root and builds the
 * binding.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the loading bar of activity_mvi_splash, shared by the cold-start and warm-start splash
 * screens. The root is exposed as a RelativeLayout because the splash open ad is shown into it, and
 * that needs a ViewGroup.
 */
public final class ActivityMviSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set once, so it always refers to the bar inside this binding's own tree.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Private; bind calls it only after the progress lookup came back non-null.
   */
  private ActivityMviSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; the caller attaches the root, for instance through
   * setContentView.
   */
  @NonNull
  public static ActivityMviSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMviSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value the layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_mvi_splash, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMviSplashBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is inline rather than a labeled block.
    int id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      // getResourceName turns the int id into its package:type/entry name, so the message ends in
      // id/progress.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ActivityMviSplashBinding((RelativeLayout) rootView, progress);
  }
}
