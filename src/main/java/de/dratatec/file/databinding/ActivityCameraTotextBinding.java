/*
 * Binds activity_camera_totext to four typed children under a LinearLayout root. Both inflate
 * overloads end in bind, which resolves each child by id and either builds the binding or throws
 * NullPointerException naming the first absent view. bind also works on a tree inflated elsewhere.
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

import de.dratatec.file.R;

/**
 * Holds the four views of activity_camera_totext: the photo to be read, back, retake, and
 * textView9, the button that starts text recognition.
 */
public final class ActivityCameraTotextBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows ViewBinding's return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView reTake;

  @NonNull
  public final TextView textView9;

  private ActivityCameraTotextBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView image, @NonNull TextView reTake, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.back = back;
    this.image = image;
    this.reTake = reTake;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTotextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps its XML layout attributes unresolved until it is set as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTotextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root that bind expects; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_camera_totext, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    // If bind throws after attachToParent was true, root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTotextBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order. The first one missing stops the search, and id then holds
    // its resource id for the message.
    missingId: {
      id = R.id.back;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // an id set on the root is reported missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.textView9;
      // A textView9 id on a view that is not a TextView fails here with ClassCastException
      // instead.
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root of activity_camera_totext must be a LinearLayout for this cast.
      return new ActivityCameraTotextBinding((LinearLayout) rootView, back, image, reTake,
          textView9);
    }
    // getResourceName gives package:type/name, so a missing back button yields a message ending in
    // id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
