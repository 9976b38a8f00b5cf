/*
 * Binds the camera_look_image_item layout, a ConstraintLayout, to a ShapeableImageView and an
 * ImageView found by id. inflate creates the tree and delegates to bind. bind builds the binding
 * only when both views exist and otherwise throws, naming the missing id.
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

public final class CameraLookImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cameraLookItemImage;

  @NonNull
  public final ImageView isChoose;

  /**
   * Private; reached only from bind after both views were found.
   */
  private CameraLookImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cameraLookItemImage, @NonNull ImageView isChoose) {
    this.rootView = rootView;
    this.cameraLookItemImage = cameraLookItemImage;
    this.isChoose = isChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLookImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLookImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so the item's root is
    // returned for bind. Attaching happens afterwards only if requested, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera_look_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLookImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If camera_look_item_image is missing, the break leaves id at its value and isChoose is not
    // looked up. If only isChoose is missing, id is R.id.isChoose.
    missingId: {
      id = R.id.camera_look_item_image;
      ShapeableImageView cameraLookItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraLookItemImage == null) {
        break missingId;
      }

      id = R.id.isChoose;
      ImageView isChoose = ViewBindings.findChildViewById(rootView, id);
      if (isChoose == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
      return new CameraLookImageItemBinding((ConstraintLayout) rootView, cameraLookItemImage,
          isChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
