/*
 * Binds the fragment_item_history tree, whose root is a LinearLayout, to five typed view
 * references. inflate parses the layout and passes its root to bind, which can also bind a tree
 * inflated elsewhere. bind finds each view below the root in field order. It either returns a
 * complete binding or throws a NullPointerException naming the first id it missed. Each page that
 * inflates this layout gets its own binding, with final fields tied to that page's tree.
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
 * Holds the five views of fragment_item_history, one page of the recycle bin. The file, album and
 * memo pages all use it: choose_text counts the chosen entries, all chooses every one, and the no-
 * list image and name show while the page is empty.
 */
public final class FragmentItemHistoryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as LinearLayout; this is the view a fragment
   * returns from onCreateView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ImageView homeFragmentNoListImage;

  @NonNull
  public final TextView homeFragmentNoListName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it only after all five lookups returned non-null views.
   */
  private FragmentItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull TextView chooseText, @NonNull ImageView homeFragmentNoListImage,
      @NonNull TextView homeFragmentNoListName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.all = all;
    this.chooseText = chooseText;
    this.homeFragmentNoListImage = homeFragmentNoListImage;
    this.homeFragmentNoListName = homeFragmentNoListName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The history fragments inflate without a parent; the ViewPager that adds the root gives it
    // layout params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root instead of the parent, which bind relies
    // on for its LinearLayout cast.
    View root = inflater.inflate(R.layout.fragment_item_history, parent, false);
    if (attachToParent) {
      // NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // No ad_frameLayout is looked up here, so all comes first and is the view reported when
    // several are missing.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.choose_text;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.home_fragment_no_list_image;
      ImageView homeFragmentNoListImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNoListImage == null) {
        break missingId;
      }

      id = R.id.home_fragment_no_list_name;
      TextView homeFragmentNoListName = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNoListName == null) {
        break missingId;
      }

      // The lookup is scoped to this root. Each page's recyclerView is therefore its own, even
      // though every page uses the same id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentItemHistoryBinding((LinearLayout) rootView, all, chooseText,
          homeFragmentNoListImage, homeFragmentNoListName, recyclerView);
    }
    // The message ends with the full package:type/entry name, for example one ending in
    // id/choose_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
