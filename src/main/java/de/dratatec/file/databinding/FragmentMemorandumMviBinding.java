/*
 * Binds the fragment_memorandum_mvi tree, whose root is a LinearLayout, to eight typed view
 * references. inflate parses the layout and hands its root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind searches below the root in field order. It returns a
 * binding only when every view is present and throws a NullPointerException naming the first
 * absent id otherwise. All fields are final, so the binding stays tied to one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the eight views of fragment_memorandum_mvi, the memo list. delete_item is a TextView whose
 * text, Delete or Share, tells the fragment which selection mode it is in; lin is the empty-list
 * notice.
 */
public final class FragmentMemorandumMviBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout for onCreateView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteItem;

  @NonNull
  public final ImageView homeDelete;

  @NonNull
  public final ImageView homeMore;

  /**
   * The home_setting id also appears in ActivityMainBinding. Each bind searches only its own root,
   * so the two fields refer to different views when both trees exist.
   */
  @NonNull
  public final ImageView homeSetting;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView viewCreateMemorandum;

  /**
   * Private; bind calls it only after all eight lookups came back non-null.
   */
  private FragmentMemorandumMviBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView deleteItem, @NonNull ImageView homeDelete, @NonNull ImageView homeMore,
      @NonNull ImageView homeSetting, @NonNull LinearLayout lin, @NonNull RecyclerView recyclerView,
      @NonNull ImageView viewCreateMemorandum) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteItem = deleteItem;
    this.homeDelete = homeDelete;
    this.homeMore = homeMore;
    this.homeSetting = homeSetting;
    this.lin = lin;
    this.recyclerView = recyclerView;
    this.viewCreateMemorandum = viewCreateMemorandum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemorandumMviBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and gets its layout params from the
    // container it is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemorandumMviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_memorandum_mvi, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    // bind runs even when the root was just attached, so the returned binding always covers the
    // same tree as root.
    return bind(root);
  }

  @NonNull
  public static FragmentMemorandumMviBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Views are looked up in field order, from cancel through view_create_memorandum. The first
    // null stops the search, and id then holds that view's resource id for the message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_item;
      TextView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.home_delete;
      ImageView homeDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeDelete == null) {
        break missingId;
      }

      id = R.id.home_more;
      ImageView homeMore = ViewBindings.findChildViewById(rootView, id);
      if (homeMore == null) {
        break missingId;
      }

      id = R.id.home_setting;
      ImageView homeSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeSetting == null) {
        break missingId;
      }

      // lin is assigned to a LinearLayout local, so a lin of another class in the layout throws
      // ClassCastException here rather than the NullPointerException below.
      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_create_memorandum;
      ImageView viewCreateMemorandum = ViewBindings.findChildViewById(rootView, id);
      if (viewCreateMemorandum == null) {
        break missingId;
      }

      // The fragment_memorandum_mvi root must be a LinearLayout for this cast to succeed.
      return new FragmentMemorandumMviBinding((LinearLayout) rootView, cancel, deleteItem,
          homeDelete, homeMore, homeSetting, lin, recyclerView, viewCreateMemorandum);
    }
    // getResourceName gives the package:type/entry form, so a missing home_more yields a message
    // ending in id/home_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so a binding with a null field is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
