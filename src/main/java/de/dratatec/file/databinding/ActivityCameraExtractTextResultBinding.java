/*
 * Binds activity_camera_extract_text_result to typed fields under a LinearLayout root. inflate
 * builds the tree, adds it to parent only on request, and always ends in bind. bind finds each of
 * the seven children by id in field order and either passes them to the private constructor or
 * throws NullPointerException naming the first one absent. bind can also be called alone on a tree
 * inflated elsewhere.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the seven views of activity_camera_extract_text_result, the screen that shows recognised
 * text under its photo. re_take, copy and finish are TextViews with a word on them; the screen only
 * listens to their clicks and sets their visibility.
 */
public final class ActivityCameraExtractTextResultBinding implements ViewBinding {
  /**
   * The layout root, given back by getRoot already typed as LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reTake;

  @NonNull
  public final TextView resultText;

  /**
   * Private, so bind, whose lookups have all passed, is the only way to build a binding.
   */
  private ActivityCameraExtractTextResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView back, @NonNull TextView copy,
      @NonNull TextView finish, @NonNull ImageView image, @NonNull TextView reTake,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.back = back;
    this.copy = copy;
    this.finish = finish;
    this.image = image;
    this.reTake = reTake;
    this.resultText = resultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraExtractTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraExtractTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value the layout root, which bind casts to LinearLayout. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_camera_extract_text_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraExtractTextResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_frameLayout;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, not with the missing-view error.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        // Jumps past the return to the throw, with id still holding this view's id.
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.re_take;
      TextView reTake = ViewBindings.findChildViewById(rootView, id);
      if (reTake == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityCameraExtractTextResultBinding((LinearLayout) rootView, adFrameLayout,
          back, copy, finish, image, reTake, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: callers get either a full binding or this exception, whose
    // message is the prefix plus the package:type/name string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
