/*
 * Binds activity_crop_layout, a LinearLayout holding back, save and a CanHub CropImageView, to
 * typed fields. inflate creates the tree, attaches it only on request and passes the root to bind,
 * which finds the three children by id and throws NullPointerException naming the first one
 * absent.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import de.dratatec.file.R;

/**
 * Holds the three views of activity_crop_layout. cropImageView is the CanHub crop view, which the
 * screen fills with setImageBitmap and reads back with getCroppedImage.
 */
public final class ActivityCropLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as com.canhub.cropper.CropImageView, so the layout must use that class or a subclass
   * under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView save;

  /**
   * Private; bind calls it only after all three lookups returned non-null.
   */
  private ActivityCropLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CropImageView cropImageView, @NonNull TextView save) {
    this.rootView = rootView;
    this.back = back;
    this.cropImageView = cropImageView;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_crop_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, root is left inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCropLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById checks the root's descendants but not the root itself, so an id on the
      // root LinearLayout counts as missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        // Leaves the block with id still holding cropImageView's id, skipping the save lookup.
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCropLayoutBinding((LinearLayout) rootView, back, cropImageView, save);
    }
    // getResourceName gives the package:id/name form, so a layout without the crop view reports
    // ":id/cropImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
