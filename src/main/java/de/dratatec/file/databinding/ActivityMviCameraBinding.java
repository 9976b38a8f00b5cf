/*
 * Binds the activity_mvi_camera tree, whose root is a LinearLayout, to ten typed view references,
 * among them a CameraX PreviewView and a SeekBar. Both inflate overloads parse the layout and pass
 * its root to bind; bind can also be called on a tree inflated elsewhere. bind checks every view
 * before creating the binding. The result is either a binding whose fields are all non-null and
 * final, or a NullPointerException naming the first absent id. Callers read the fields after
 * inflate returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the ten views of activity_mvi_camera, the camera for a PDF. cameraPreview is the CameraX
 * PreviewView whose surface provider the preview use case draws into, con is the grid over it,
 * seekbar sets the zoom, and camera_recycleView lists the shots taken.
 */
public final class ActivityMviCameraBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as LinearLayout so it can be passed straight to
   * setContentView.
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
  public final RecyclerView cameraRecycleView;

  @NonNull
  public final FrameLayout con;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Only bind calls this, after all ten lookups succeeded, so every field starts non-null and
   * stays so.
   */
  private ActivityMviCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView backCamera,
      @NonNull ImageView cameraClick, @NonNull ImageView cameraFlashClick,
      @NonNull ImageView cameraGrid, @NonNull TextView cameraNext,
      @NonNull PreviewView cameraPreview, @NonNull RecyclerView cameraRecycleView,
      @NonNull FrameLayout con, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.backCamera = backCamera;
    this.cameraClick = cameraClick;
    this.cameraFlashClick = cameraFlashClick;
    this.cameraGrid = cameraGrid;
    this.cameraNext = cameraNext;
    this.cameraPreview = cameraPreview;
    this.cameraRecycleView = cameraRecycleView;
    this.con = con;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The caller attaches the root itself, for instance
   * through setContentView.
   */
  @NonNull
  public static ActivityMviCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMviCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which bind needs
    // for its cast. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_mvi_camera, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMviCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and id keeps the one that failed, so the exception names that
    // view instead of carrying a bare null.
    missingId: {
      // ad_frameLayout is looked up first, so on a layout missing several views it is the one
      // reported.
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
      // therefore throws ClassCastException here, not the NullPointerException below.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_recycleView;
      RecyclerView cameraRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecycleView == null) {
        break missingId;
      }

      id = R.id.con;
      FrameLayout con = ViewBindings.findChildViewById(rootView, id);
      if (con == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root of activity_mvi_camera must be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityMviCameraBinding((LinearLayout) rootView, adFrameLayout, backCamera,
          cameraClick, cameraFlashClick, cameraGrid, cameraNext, cameraPreview, cameraRecycleView,
          con, seekbar);
    }
    // The message carries the full resource name in package:type/entry form; a missing seekbar
    // gives one ending in id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so no half-filled binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
