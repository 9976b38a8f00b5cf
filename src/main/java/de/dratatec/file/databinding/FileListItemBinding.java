/*
 * Wraps a file_list_item view tree, exposing its four required children as final fields next to
 * the ConstraintLayout root. Both inflate overloads end in bind, and bind alone calls the private
 * constructor after confirming, in a fixed order, that every child exists. A tree lacking one of
 * them produces a NullPointerException naming the first missing id, so no half-filled instance can
 * be created.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.dratatec.file.R;

public final class FileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choose;

  @NonNull
  public final ShapeableImageView fileListImage;

  @NonNull
  public final TextView fileListName;

  /**
   * Appears in bind after the three children shared with the details item layout, so it is checked
   * last and reported only when those three are present.
   */
  @NonNull
  public final TextView fileListTime;

  private FileListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choose,
      @NonNull ShapeableImageView fileListImage, @NonNull TextView fileListName,
      @NonNull TextView fileListTime) {
    this.rootView = rootView;
    this.choose = choose;
    this.fileListImage = fileListImage;
    this.fileListName = fileListName;
    this.fileListTime = fileListTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the item root even
    // when a parent is given; the manual addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every search so that, on a break, it identifies exactly the child that
      // was not found.
      id = R.id.choose;
      ImageView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.file_list_image;
      ShapeableImageView fileListImage = ViewBindings.findChildViewById(rootView, id);
      if (fileListImage == null) {
        break missingId;
      }

      id = R.id.file_list_name;
      TextView fileListName = ViewBindings.findChildViewById(rootView, id);
      if (fileListName == null) {
        break missingId;
      }

      id = R.id.file_list_time;
      TextView fileListTime = ViewBindings.findChildViewById(rootView, id);
      if (fileListTime == null) {
        break missingId;
      }

      // Runs only after all four lookups passed; the cast to ConstraintLayout fails with
      // ClassCastException if bind was handed a differently typed root.
      return new FileListItemBinding((ConstraintLayout) rootView, choose, fileListImage,
          fileListName, fileListTime);
    }
    // Example: a tree with choose, file_list_image and file_list_name but no file_list_time ends
    // here with id equal to R.id.file_list_time, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
