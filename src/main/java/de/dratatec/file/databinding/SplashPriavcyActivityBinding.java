/*
 * Binds the OK text, the close image and the privacy text of splash_priavcy_activity to fields.
 * inflate inflates without attaching, adds the root to the parent only on request and passes it to
 * bind. bind finds each required view in turn inside a labeled block and breaks out at the first
 * null. The id left in the local variable names the missing view in the thrown message. Instances
 * exist only through inflate or bind because the constructor is private.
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
 * Holds the three views of splash_priavcy_activity, the privacy notice of the first start.
 * "Priavcy" is how the layout is spelled, and the class name follows it.
 */
public final class SplashPriavcyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView privacyText;

  private SplashPriavcyActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView close, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.close = close;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashPriavcyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashPriavcyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root instead of the parent, which bind relies
    // on for its LinearLayout cast.
    View root = inflater.inflate(R.layout.splash_priavcy_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashPriavcyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run btn_ok, close, privacy_text. Only the first missing one is reported; for
      // example, with close and privacy_text both absent the message names close.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SplashPriavcyActivityBinding((LinearLayout) rootView, btnOk, close, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
