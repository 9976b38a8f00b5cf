/*
 * Binds the activity_success tree, whose root is a LinearLayout, to five typed view references.
 * inflate parses the layout and passes the root to bind, which callers may also use directly. bind
 * looks each view up in field order. It either returns a binding with every field set, or throws a
 * NullPointerException naming the first id it missed. The fields are final, so the binding always
 * reflects the tree it was made from.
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
 * Holds the five views of activity_success. success_text gets the message for a saved memo, picture
 * or PDF; success_click_one goes back and success_click_two shares or opens what was saved.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as LinearLayout so it can go straight to
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView successClickOne;

  @NonNull
  public final TextView successClickTwo;

  @NonNull
  public final TextView successText;

  /**
   * Private; bind calls it only once all five lookups returned non-null views.
   */
  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFrameLayout,
      @NonNull ImageView back, @NonNull TextView successClickOne, @NonNull TextView successClickTwo,
      @NonNull TextView successText) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.back = back;
    this.successClickOne = successClickOne;
    this.successClickTwo = successClickTwo;
    this.successText = successText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent to resolve layout params against, and the
   * root is returned unattached.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id naming that view. A full set of views returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.success_click_one;
      TextView successClickOne = ViewBindings.findChildViewById(rootView, id);
      if (successClickOne == null) {
        break missingId;
      }

      id = R.id.success_click_two;
      TextView successClickTwo = ViewBindings.findChildViewById(rootView, id);
      if (successClickTwo == null) {
        break missingId;
      }

      // success_text is checked last, so it is reported only when the four views before it are all
      // present.
      id = R.id.success_text;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySuccessBinding((LinearLayout) rootView, adFrameLayout, back,
          successClickOne, successClickTwo, successText);
    }
    // Only the first missing view in lookup order is named, so ad_frameLayout is reported before
    // back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so callers never receive one with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
