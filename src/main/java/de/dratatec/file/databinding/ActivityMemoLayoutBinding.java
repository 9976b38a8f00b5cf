/*
 * Binds the activity_memo_layout tree, whose root is a LinearLayout, to nine typed view
 * references. inflate parses the layout and hands its root to bind, and bind can also be called
 * directly. bind finds each view below the root in field order and either returns a complete
 * binding or throws. Callers then read the public final fields. Nothing here changes after
 * construction, so one instance serves for as long as its tree does.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the nine views of activity_memo_layout. lin is the empty-list notice; view, view11,
 * memo_text and memo_edit make up the card of the chosen memo, which the screen shows only while
 * there are memos.
 */
public final class ActivityMemoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; this is the view to hand to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final ImageView memoEdit;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * view and view11 are typed as plain View, so only View methods such as setVisibility apply to
   * them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view11;

  /**
   * Reachable only from bind, which has checked every argument for null before calling it.
   */
  private ActivityMemoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView add, @NonNull ImageView back,
      @NonNull LinearLayout lin, @NonNull ImageView memoEdit, @NonNull TextView memoText,
      @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull View view11) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.add = add;
    this.back = back;
    this.lin = lin;
    this.memoEdit = memoEdit;
    this.memoText = memoText;
    this.recyclerView = recyclerView;
    this.view = view;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): without a parent the root's layout params are not
   * resolved against a container, and the root is not attached.
   */
  @NonNull
  public static ActivityMemoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_memo_layout, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id set to that view. Success returns inside the block, so
    // reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.memo_edit;
      ImageView memoEdit = ViewBindings.findChildViewById(rootView, id);
      if (memoEdit == null) {
        break missingId;
      }

      id = R.id.memo_text;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so a recyclerView id used in another layout can never
      // be picked up here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMemoLayoutBinding((LinearLayout) rootView, adFrameLayout, add, back, lin,
          memoEdit, memoText, recyclerView, view, view11);
    }
    // Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing back button the message ends with the full resource name in package:type/entry
    // form, ending in id/back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
