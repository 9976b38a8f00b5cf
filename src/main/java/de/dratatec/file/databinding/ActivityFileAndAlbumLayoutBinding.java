/*
 * Binds activity_file_and_album_layout to sixteen typed children under a FrameLayout root, where
 * the other bindings here use LinearLayout. inflate builds the tree without attaching, adds it to
 * parent only when asked, and always ends in bind. bind resolves every child by id in field order
 * and either passes them to the private constructor or throws NullPointerException naming the
 * first absent id. All sixteen are required, from the plain View to the RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the sixteen views of activity_file_and_album_layout, the list of files, pictures or texts.
 * Besides the list it carries the add menu: view (the dimmed backdrop), lin1 (the row holding
 * take_photo, take_text and select_album) and dialog_close.
 *
 * share_or_delete is a TextView because the screen reads its text back to tell the delete mode from
 * the share mode. The RecyclerView field is recycleView, after its layout id.
 */
public final class ActivityFileAndAlbumLayoutBinding implements ViewBinding {
  /**
   * Root typed FrameLayout; getRoot returns it with that type, so bind's cast must match the XML
   * root tag.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView dialogClose;

  /**
   * homeFragmentNoListImage and homeFragmentNoListName are required like every other field, so the
   * layout must always contain both; bind throws if either is absent.
   */
  @NonNull
  public final ImageView homeFragmentNoListImage;

  @NonNull
  public final TextView homeFragmentNoListName;

  /**
   * lin1, selectAlbum, takePhoto and takeText are typed LinearLayout, so their XML tags must be
   * LinearLayout or a subclass for the lookups to succeed.
   */
  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final ImageView moreClick;

  /**
   * androidx RecyclerView; a list view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout selectAlbum;

  @NonNull
  public final TextView shareOrDelete;

  @NonNull
  public final LinearLayout takePhoto;

  @NonNull
  public final LinearLayout takeText;

  @NonNull
  public final TextView textView8;

  /**
   * Typed as plain View, so any widget under the view id satisfies its lookup without a cast
   * failure.
   */
  @NonNull
  public final View view;

  private ActivityFileAndAlbumLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView add, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull ImageView dialogClose,
      @NonNull ImageView homeFragmentNoListImage, @NonNull TextView homeFragmentNoListName,
      @NonNull LinearLayout lin1, @NonNull ImageView moreClick, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout selectAlbum, @NonNull TextView shareOrDelete,
      @NonNull LinearLayout takePhoto, @NonNull LinearLayout takeText, @NonNull TextView textView8,
      @NonNull View view) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.add = add;
    this.back = back;
    this.cancel = cancel;
    this.dialogClose = dialogClose;
    this.homeFragmentNoListImage = homeFragmentNoListImage;
    this.homeFragmentNoListName = homeFragmentNoListName;
    this.lin1 = lin1;
    this.moreClick = moreClick;
    this.recycleView = recycleView;
    this.selectAlbum = selectAlbum;
    this.shareOrDelete = shareOrDelete;
    this.takePhoto = takePhoto;
    this.takeText = takeText;
    this.textView8 = textView8;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileAndAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileAndAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the layout params while the root stays
    // detached. It is attached only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_file_and_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, root is left inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityFileAndAlbumLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first missing view breaks out of the block, skipping the remaining lookups. Its id is
    // left in id for the message.
    missingId: {
      id = R.id.ad_frameLayout;
      // findChildViewById searches below the root but not the root itself, so an id on the root
      // FrameLayout is reported as missing.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        // ad_frameLayout is checked first, so its absence is reported even when later views are
        // also missing.
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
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

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.more_click;
      ImageView moreClick = ViewBindings.findChildViewById(rootView, id);
      if (moreClick == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.select_album;
      LinearLayout selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.share_or_delete;
      // share_or_delete must be a TextView or a subclass, such as a Button, for this assignment to
      // succeed.
      TextView shareOrDelete = ViewBindings.findChildViewById(rootView, id);
      if (shareOrDelete == null) {
        break missingId;
      }

      id = R.id.take_photo;
      LinearLayout takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_text;
      LinearLayout takeText = ViewBindings.findChildViewById(rootView, id);
      if (takeText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.view;
      // Each child's findViewById returns the first match in depth-first order, so if an id
      // appears twice the field gets the first view found, in child order.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout. The argument order must match
      // the constructor's parameter order.
      return new ActivityFileAndAlbumLayoutBinding((FrameLayout) rootView, adFrameLayout, add, back,
          cancel, dialogClose, homeFragmentNoListImage, homeFragmentNoListName, lin1, moreClick,
          recycleView, selectAlbum, shareOrDelete, takePhoto, takeText, textView8, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With, say, textView8 absent, the message is the prefix plus a name ending in id/textView8.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
