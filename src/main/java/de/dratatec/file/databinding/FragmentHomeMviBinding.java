/*
 * Holds a fragment_home_mvi view tree with references to ten of its children, among them a
 * RecyclerView and a Material TabLayout. The inflate overloads produce the tree and pass its root
 * to bind, which searches for the ten ids in a fixed order. Once all are found, bind passes them
 * to the private constructor; otherwise it throws a NullPointerException naming the first id it
 * could not find. The resulting object keeps only final references, so it reflects one inflated
 * tree for its whole lifetime.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.dratatec.file.R;

public final class FragmentHomeMviBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are filled once from bind's lookups and are non-null for every instance,
   * since bind throws before construction when any child is absent.
   */
  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final TextView deleteItem;

  @NonNull
  public final ImageView homeDelete;

  @NonNull
  public final ImageView homeFragmentNoListImage;

  @NonNull
  public final TextView homeFragmentNoListName;

  @NonNull
  public final TextView homeFragmentText;

  @NonNull
  public final ImageView homeMore;

  @NonNull
  public final ImageView homeSetting;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private and unchecked: it trusts bind to have rejected every missing child, so no field can be
   * null.
   */
  private FragmentHomeMviBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull TextView deleteItem,
      @NonNull ImageView homeDelete, @NonNull ImageView homeFragmentNoListImage,
      @NonNull TextView homeFragmentNoListName, @NonNull TextView homeFragmentText,
      @NonNull ImageView homeMore, @NonNull ImageView homeSetting,
      @NonNull RecyclerView recycleView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.deleteItem = deleteItem;
    this.homeDelete = homeDelete;
    this.homeFragmentNoListImage = homeFragmentNoListImage;
    this.homeFragmentNoListName = homeFragmentNoListName;
    this.homeFragmentText = homeFragmentText;
    this.homeMore = homeMore;
    this.homeSetting = homeSetting;
    this.recycleView = recycleView;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the same root view bind was given, letting callers attach or display the whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and has no container to resolve
   * layout params against.
   */
  @NonNull
  public static FragmentHomeMviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added by hand below, which keeps the returned
    // root the layout's own view and requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.fragment_home_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its search so that the shared failure path can report it. The first
   * null lookup breaks out of the block, skipping the remaining lookups and the constructor.
   */
  @NonNull
  public static FragmentHomeMviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: with ad_frameLayout present but delete_item absent, the break happens at the
      // second lookup and the exception names delete_item, whatever else is missing later.
      id = R.id.ad_frameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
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

      id = R.id.home_fragment_text;
      TextView homeFragmentText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentText == null) {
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

      id = R.id.recycleView;
      // The field and id are spelled recycleView here, unlike recyclerView in the file details
      // layout, so each binding must be used with its own layout's ids.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new FragmentHomeMviBinding((ConstraintLayout) rootView, adFrameLayout, deleteItem,
          homeDelete, homeFragmentNoListImage, homeFragmentNoListName, homeFragmentText, homeMore,
          homeSetting, recycleView, tabLayout);
    }
    // id holds the value from the lookup that broke out of the block, and getResourceName turns it
    // into the name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
