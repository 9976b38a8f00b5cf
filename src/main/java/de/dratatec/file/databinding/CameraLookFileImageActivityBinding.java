/*
 * Binds the camera_look_file_image_activity layout, rooted at a RelativeLayout, to twelve child
 * views: a FrameLayout, a LinearLayout, a RecyclerView, three TextViews and six ImageViews.
 * inflate creates the tree and delegates to bind, which finds each child by id in a fixed order.
 * bind either builds the binding with all of them or throws, naming the first missing id, so no
 * field of an instance is ever null.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

public final class CameraLookFileImageActivityBinding implements ViewBinding {
  /**
   * Holds the same object bind received, typed by the cast in bind; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final ImageView lookBack;

  @NonNull
  public final ImageView lookCrop;

  @NonNull
  public final ImageView lookDelete;

  @NonNull
  public final ImageView lookEdit;

  @NonNull
  public final ImageView lookImage;

  @NonNull
  public final RecyclerView lookRecycleView;

  @NonNull
  public final TextView lookRecycleViewSize;

  @NonNull
  public final ImageView lookRoate;

  @NonNull
  public final TextView lookSave;

  @NonNull
  public final TextView lookTextName;

  /**
   * Only bind calls this, and only once all twelve lookups have returned non-null views.
   */
  private CameraLookFileImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull LinearLayout lin, @NonNull ImageView lookBack,
      @NonNull ImageView lookCrop, @NonNull ImageView lookDelete, @NonNull ImageView lookEdit,
      @NonNull ImageView lookImage, @NonNull RecyclerView lookRecycleView,
      @NonNull TextView lookRecycleViewSize, @NonNull ImageView lookRoate,
      @NonNull TextView lookSave, @NonNull TextView lookTextName) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.lin = lin;
    this.lookBack = lookBack;
    this.lookCrop = lookCrop;
    this.lookDelete = lookDelete;
    this.lookEdit = lookEdit;
    this.lookImage = lookImage;
    this.lookRecycleView = lookRecycleView;
    this.lookRecycleViewSize = lookRecycleViewSize;
    this.lookRoate = lookRoate;
    this.lookSave = lookSave;
    this.lookTextName = lookTextName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLookFileImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to produce layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLookFileImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, which bind needs.
    // When attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.camera_look_file_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLookFileImageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw with id naming that view. If look_delete is
    // absent, id is R.id.look_delete and the lookups from look_edit onward are skipped.
    missingId: {
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.look_back;
      ImageView lookBack = ViewBindings.findChildViewById(rootView, id);
      if (lookBack == null) {
        break missingId;
      }

      id = R.id.look_crop;
      ImageView lookCrop = ViewBindings.findChildViewById(rootView, id);
      if (lookCrop == null) {
        break missingId;
      }

      id = R.id.look_delete;
      ImageView lookDelete = ViewBindings.findChildViewById(rootView, id);
      if (lookDelete == null) {
        break missingId;
      }

      id = R.id.look_edit;
      ImageView lookEdit = ViewBindings.findChildViewById(rootView, id);
      if (lookEdit == null) {
        break missingId;
      }

      id = R.id.look_image;
      ImageView lookImage = ViewBindings.findChildViewById(rootView, id);
      if (lookImage == null) {
        break missingId;
      }

      id = R.id.look_recycleView;
      RecyclerView lookRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (lookRecycleView == null) {
        break missingId;
      }

      id = R.id.look_recycleView_size;
      TextView lookRecycleViewSize = ViewBindings.findChildViewById(rootView, id);
      if (lookRecycleViewSize == null) {
        break missingId;
      }

      id = R.id.look_roate;
      ImageView lookRoate = ViewBindings.findChildViewById(rootView, id);
      if (lookRoate == null) {
        break missingId;
      }

      id = R.id.look_save;
      TextView lookSave = ViewBindings.findChildViewById(rootView, id);
      if (lookSave == null) {
        break missingId;
      }

      id = R.id.look_text_name;
      TextView lookTextName = ViewBindings.findChildViewById(rootView, id);
      if (lookTextName == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's alphabetical parameters. A view added to the
      // layout needs a lookup here, a field and a constructor parameter, or it stays unbound.
      return new CameraLookFileImageActivityBinding((RelativeLayout) rootView, adFrameLayout, lin,
          lookBack, lookCrop, lookDelete, lookEdit, lookImage, lookRecycleView, lookRecycleViewSize,
          lookRoate, lookSave, lookTextName);
    }
    // The id left by the failed lookup is resolved to its resource name, so the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
