/*
 * Binds the camera_image_item layout, whose root is a ConstraintLayout, to typed fields for an
 * ImageView and a ShapeableImageView. inflate creates the tree and delegates to bind, which looks
 * both views up by id. bind throws if either is absent, so a returned binding never holds a null
 * view.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.dratatec.file.R;

public final class CameraImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraItemDelete;

  @NonNull
  public final ShapeableImageView cameraItemImage;

  /**
   * Private, so instances come only from bind, either called directly on an existing view or
   * reached through inflate.
   */
  private CameraImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraItemDelete, @NonNull ShapeableImageView cameraItemImage) {
    this.rootView = rootView;
    this.cameraItemDelete = cameraItemDelete;
    this.cameraItemImage = cameraItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root for bind; attaching, if
    // requested, is done with addView afterwards.
    View root = inflater.inflate(R.layout.camera_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order, camera_item_delete first. The first null ends the block with id still
    // set to that view's id, which is then turned into its resource name.
    missingId: {
      id = R.id.camera_item_delete;
      ImageView cameraItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemDelete == null) {
        break missingId;
      }

      id = R.id.camera_item_image;
      ShapeableImageView cameraItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraItemImage == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new CameraImageItemBinding((ConstraintLayout) rootView, cameraItemDelete,
          cameraItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
