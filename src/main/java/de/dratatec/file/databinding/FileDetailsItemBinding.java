/*
 * Binds the file_details_item layout: inflate builds the tree and passes its root to bind, which
 * finds three children by id in turn and gives them to the private constructor, or throws naming
 * the first id not found. An instance therefore holds non-null, final references to those children
 * plus the ConstraintLayout root that getRoot returns.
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

public final class FileDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choose;

  @NonNull
  public final ShapeableImageView fileListImage;

  @NonNull
  public final TextView fileListName;

  private FileDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choose,
      @NonNull ShapeableImageView fileListImage, @NonNull TextView fileListName) {
    this.rootView = rootView;
    this.choose = choose;
    this.fileListImage = fileListImage;
    this.fileListName = fileListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, is done by addView so
    // bind sees the item root itself, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.file_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides which missing id is reported: with choose and file_list_image both
      // absent, only choose is named.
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

      // The root is cast to ConstraintLayout, so binding a view of another type fails here even
      // when all three children exist.
      return new FileDetailsItemBinding((ConstraintLayout) rootView, choose, fileListImage,
          fileListName);
    }
    // id still holds the failed lookup's id, because each break leaves the block before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
