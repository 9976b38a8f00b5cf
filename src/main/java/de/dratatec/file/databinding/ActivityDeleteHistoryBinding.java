/*
 * Binds activity_delete_history to six typed children under a LinearLayout root, among them a
 * Material TabLayout and an androidx ViewPager. inflate builds the tree, attaches it only when
 * asked and hands the root to bind. bind resolves each child by id in field order and either
 * builds the binding or throws NullPointerException naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.dratatec.file.R;

/**
 * Holds the six views of activity_delete_history, the recycle bin: the tab strip and the ViewPager
 * it is set up with, the Restore (delete_goBack) and Delete (delete_history) buttons, back and the
 * ad box.
 */
public final class ActivityDeleteHistoryBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView deleteGoBack;

  @NonNull
  public final TextView deleteHistory;

  /**
   * This class only holds the TabLayout and the ViewPager; nothing here links the tabs to the
   * pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls it only once all six lookups have returned non-null.
   */
  private ActivityDeleteHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView back, @NonNull TextView deleteGoBack,
      @NonNull TextView deleteHistory, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.back = back;
    this.deleteGoBack = deleteGoBack;
    this.deleteHistory = deleteHistory;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. Giving the parent still
    // lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.activity_delete_history, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view leaves root already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_frameLayout;
      // findChildViewById searches below the root but not the root itself, so an id placed on the
      // root is reported missing.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_goBack;
      TextView deleteGoBack = ViewBindings.findChildViewById(rootView, id);
      if (deleteGoBack == null) {
        break missingId;
      }

      // delete_history is checked after delete_goBack, so if both are absent only delete_goBack is
      // reported.
      id = R.id.delete_history;
      TextView deleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A viewPager id on a ViewPager2 or another class fails this assignment with
      // ClassCastException, since the field is the androidx.viewpager ViewPager.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The activity_delete_history root must be a LinearLayout for this cast to succeed, even when
      // every child lookup has passed.
      return new ActivityDeleteHistoryBinding((LinearLayout) rootView, adFrameLayout, back,
          deleteGoBack, deleteHistory, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a full binding or this exception, never null; with the pager absent the
    // message ends in id/viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
