/*
 * Binds the camera_look_album_image_activity layout, rooted at a RelativeLayout, to sixteen typed
 * child views: a FrameLayout, two LinearLayouts, a RecyclerView, two TextViews and ten ImageViews.
 * inflate builds the tree and passes its root to bind, which resolves each child by id in a fixed
 * order. bind then either hands all of them to the private constructor or throws, naming the first
 * id it could not find. The fields are public and final, so callers read the views directly and
 * the set never changes after construction.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

public final class CameraLookAlbumImageActivityBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, narrowed to RelativeLayout by the cast there; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView leftToRight;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final ImageView lookBack;

  @NonNull
  public final ImageView lookCrop;

  @NonNull
  public final ImageView lookEdit;

  @NonNull
  public final ImageView lookFilter;

  @NonNull
  public final ImageView lookImage;

  @NonNull
  public final ImageView lookRoate;

  @NonNull
  public final TextView lookSave;

  @NonNull
  public final TextView lookTextName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView roateLefe;

  @NonNull
  public final ImageView roateRight;

  @NonNull
  public final ImageView topToBottom;

  private CameraLookAlbumImageActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView leftToRight,
      @NonNull LinearLayout lin, @NonNull LinearLayout lin1, @NonNull ImageView lookBack,
      @NonNull ImageView lookCrop, @NonNull ImageView lookEdit, @NonNull ImageView lookFilter,
      @NonNull ImageView lookImage, @NonNull ImageView lookRoate, @NonNull TextView lookSave,
      @NonNull TextView lookTextName, @NonNull RecyclerView recyclerView,
      @NonNull ImageView roateLefe, @NonNull ImageView roateRight, @NonNull ImageView topToBottom) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.leftToRight = leftToRight;
    this.lin = lin;
    this.lin1 = lin1;
    this.lookBack = lookBack;
    this.lookCrop = lookCrop;
    this.lookEdit = lookEdit;
    this.lookFilter = lookFilter;
    this.lookImage = lookImage;
    this.lookRoate = lookRoate;
    this.lookSave = lookSave;
    this.lookTextName = lookTextName;
    this.recyclerView = recyclerView;
    this.roateLefe = roateLefe;
    this.roateRight = roateRight;
    this.topToBottom = topToBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLookAlbumImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLookAlbumImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false yields layout params that match the
    // parent while still returning this layout's root. A true attachToParent then adds the root
    // via addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.camera_look_album_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLookAlbumImageActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out here to the throw and skips the remaining lookups. If
    // ad_frameLayout and left_toRight are found but lin is not, id stays at R.id.lin and only that
    // id is reported, even if later views are missing too.
    missingId: {
      id = R.id.ad_frameLayout;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null when no view carries the id, which is what each check tests for.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.left_toRight;
      ImageView leftToRight = ViewBindings.findChildViewById(rootView, id);
      if (leftToRight == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.look_back;
      ImageView lookBack = ViewBindings.findChildViewById(rootView, id);
      if (lookBack == null) {
        break missingId;
      }

      id = R.id.look_crop;
      ImageView lookCrop = ViewBindings.findChildViewById(rootView, id);
      if (lookCrop == null) {
        break missingId;
      }

      id = R.id.look_edit;
      ImageView lookEdit = ViewBindings.findChildViewById(rootView, id);
      if (lookEdit == null) {
        break missingId;
      }

      id = R.id.look_filter;
      ImageView lookFilter = ViewBindings.findChildViewById(rootView, id);
      if (lookFilter == null) {
        break missingId;
      }

      id = R.id.look_image;
      ImageView lookImage = ViewBindings.findChildViewById(rootView, id);
      if (lookImage == null) {
        break missingId;
      }

      id = R.id.look_roate;
      ImageView lookRoate = ViewBindings.findChildViewById(rootView, id);
      if (lookRoate == null) {
        break missingId;
      }

      id = R.id.look_save;
      TextView lookSave = ViewBindings.findChildViewById(rootView, id);
      if (lookSave == null) {
        break missingId;
      }

      id = R.id.look_text_name;
      TextView lookTextName = ViewBindings.findChildViewById(rootView, id);
      if (lookTextName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roate_lefe;
      ImageView roateLefe = ViewBindings.findChildViewById(rootView, id);
      if (roateLefe == null) {
        break missingId;
      }

      id = R.id.roate_right;
      ImageView roateRight = ViewBindings.findChildViewById(rootView, id);
      if (roateRight == null) {
        break missingId;
      }

      id = R.id.top_toBottom;
      ImageView topToBottom = ViewBindings.findChildViewById(rootView, id);
      if (topToBottom == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Adding a view means adding it to the lookups, the fields and this call together.
      return new CameraLookAlbumImageActivityBinding((RelativeLayout) rootView, adFrameLayout,
          leftToRight, lin, lin1, lookBack, lookCrop, lookEdit, lookFilter, lookImage, lookRoate,
          lookSave, lookTextName, recyclerView, roateLefe, roateRight, topToBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view by its layout id rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
