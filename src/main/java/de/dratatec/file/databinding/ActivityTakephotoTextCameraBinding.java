/*
 * Binds the activity_takephoto_text_camera tree, whose root is a LinearLayout, to nine typed view
 * references, among them a CameraX PreviewView and a SeekBar. Both inflate overloads parse the
 * layout and pass its root to bind; bind also accepts a tree inflated elsewhere. bind searches
 * below the root in field order. It builds the binding only when every view is found and throws a
 * NullPointerException naming the first missing id otherwise. The fields are final, so callers can
 * hold the binding for as long as the tree lives.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the nine views of activity_takephoto_text_camera. It is ActivityMviCameraBinding without
 * camera_recycleView: a photo for text recognition is taken one at a time.
 */
public final class ActivityTakephotoTextCameraBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView backCamera;

  @NonNull
  public final ImageView cameraClick;

  @NonNull
  public final ImageView cameraFlashClick;

  @NonNull
  public final ImageView cameraGrid;

  @NonNull
  public final TextView cameraNext;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FrameLayout con;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Only bind calls this, after all nine lookups succeeded, so no field starts null.
   */
  private ActivityTakephotoTextCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView backCamera,
      @NonNull ImageView cameraClick, @NonNull ImageView cameraFlashClick,
      @NonNull ImageView cameraGrid, @NonNull TextView cameraNext,
      @NonNull PreviewView cameraPreview, @NonNull FrameLayout con, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.backCamera = backCamera;
    this.cameraClick = cameraClick;
    this.cameraFlashClick = cameraFlashClick;
    this.cameraGrid = cameraGrid;
    this.cameraNext = cameraNext;
    this.cameraPreview = cameraPreview;
    this.con = con;
    this.seekbar = seekbar;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakephotoTextCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakephotoTextCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root that bind expects. Passing parent still lets the
    // root receive layout params suited to it.
    View root = inflater.inflate(R.layout.activity_takephoto_text_camera, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakephotoTextCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view. Success returns from inside the block,
    // so the code after it always reports a missing view.
    missingId: {
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.back_camera;
      ImageView backCamera = ViewBindings.findChildViewById(rootView, id);
      if (backCamera == null) {
        break missingId;
      }

      id = R.id.camera_click;
      ImageView cameraClick = ViewBindings.findChildViewById(rootView, id);
      if (cameraClick == null) {
        break missingId;
      }

      id = R.id.camera_flash_click;
      ImageView cameraFlashClick = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashClick == null) {
        break missingId;
      }

      id = R.id.camera_grid;
      ImageView cameraGrid = ViewBindings.findChildViewById(rootView, id);
      if (cameraGrid == null) {
        break missingId;
      }

      id = R.id.camera_next;
      TextView cameraNext = ViewBindings.findChildViewById(rootView, id);
      if (cameraNext == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // Assigning to a PreviewView local casts the found view. A camera_preview of another class
      // therefore throws ClassCastException here, before the null check.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.con;
      FrameLayout con = ViewBindings.findChildViewById(rootView, id);
      if (con == null) {
        break missingId;
      }

      // seekbar is checked last, so it is named in the message only when the eight views before it
      // are all present.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityTakephotoTextCameraBinding((LinearLayout) rootView, adFrameLayout,
          backCamera, cameraClick, cameraFlashClick, cameraGrid, cameraNext, cameraPreview, con,
          seekbar);
    }
    // getResourceName gives the package:type/entry form, so a missing con yields a message ending
    // in id/con.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so a partly bound screen never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
