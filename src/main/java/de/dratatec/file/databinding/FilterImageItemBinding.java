/*
 * Binds the filter_image_item layout, which has two required children, an ImageView and a
 * ShapeableImageView. inflate passes the inflated root to bind; bind finds both children by id and
 * constructs the binding, or throws naming the first absent id.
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

public final class FilterImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView isChoose;

  @NonNull
  public final ShapeableImageView itemImage;

  /**
   * Reachable only through bind, which guarantees both children were found before this runs.
   */
  private FilterImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView isChoose,
      @NonNull ShapeableImageView itemImage) {
    this.rootView = rootView;
    this.isChoose = isChoose;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation; attachToParent true calls
    // addView on it directly and so requires it to be non-null.
    View root = inflater.inflate(R.layout.filter_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // isChoose is searched first, so when both ids are missing the exception names isChoose and
      // item_image is never looked up.
      id = R.id.isChoose;
      ImageView isChoose = ViewBindings.findChildViewById(rootView, id);
      if (isChoose == null) {
        break missingId;
      }

      id = R.id.item_image;
      ShapeableImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the root passed to bind to be one.
      return new FilterImageItemBinding((ConstraintLayout) rootView, isChoose, itemImage);
    }
    // Only reached through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
