/*
 * Turns an inflated activity_main tree into one object with typed, final references to seven of
 * its child views, so callers stop repeating id lookups. Both inflate overloads end in bind, and
 * bind can also be called on its own for a tree inflated elsewhere. bind looks the views up in a
 * fixed order. It then either builds the whole binding in one step or throws a
 * NullPointerException naming the first id it could not find. A binding therefore never holds a
 * partial set of views.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the views of activity_main that code reads. Two screens share the layout: HomeMVIActivity
 * uses home_grid, home_setting, recyclerView and ad_frameLayout, and MainActivity uses add,
 * take_photo and select_album. The fragment containers home_fragment and memorandum_fragment are
 * reached by id, not through this class.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout; this is the
   * view to pass to setContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All view fields are final and set once by the private constructor, so a binding keeps pointing
   * at the views of the tree it was built from for as long as it lives.
   */
  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView homeGrid;

  @NonNull
  public final ImageView homeSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectAlbum;

  @NonNull
  public final ImageView takePhoto;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrameLayout,
      @NonNull ImageView add, @NonNull ImageView homeGrid, @NonNull ImageView homeSetting,
      @NonNull RecyclerView recyclerView, @NonNull ImageView selectAlbum,
      @NonNull ImageView takePhoto) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.add = add;
    this.homeGrid = homeGrid;
    this.homeSetting = homeSetting;
    this.recyclerView = recyclerView;
    this.selectAlbum = selectAlbum;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container,
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root that bind expects. Passing parent still lets the
    // root receive layout params suited to it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break missingId leaves the block with id still set to the failed lookup. Success returns
    // from inside the block, so the code after it runs only when a view was missing.
    missingId: {
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.home_grid;
      ImageView homeGrid = ViewBindings.findChildViewById(rootView, id);
      if (homeGrid == null) {
        break missingId;
      }

      id = R.id.home_setting;
      ImageView homeSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_album;
      ImageView selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The root is a FrameLayout because the fragment containers and the add button lie over the
      // home content. Any other root fails this cast.
      return new ActivityMainBinding((FrameLayout) rootView, adFrameLayout, add, homeGrid,
          homeSetting, recyclerView, selectAlbum, takePhoto);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing home_grid
    // yields a message ending in id/home_grid rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
