/*
 * Binds activity_create_memorandum to twenty-two typed children under a LinearLayout root. inflate
 * creates the tree without attaching, attaches it only on request, and always finishes in bind.
 * bind resolves each child by id in a fixed order and either passes them all to the private
 * constructor or throws NullPointerException naming the first id absent. Every field is final and
 * set once, so one binding describes one view tree for its whole life; inflating again gives a new
 * binding.
 */
package de.dratatec.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Holds the twenty-one views of activity_create_memorandum, the memo editor. The five colour
 * swatches are frameLayout2 to frameLayout6, each holding one colorSelect mark, and the five font
 * labels are textView2 to textView6.
 *
 * The numbers do not follow the order on screen: the first colour is frameLayout3 with
 * colorSelect1, then frameLayout2, 4, 5 and 6 with colorSelect2 to 5; the first font is textView3,
 * then textView2, 4, 5 and 6.
 */
public final class ActivityCreateMemorandumBinding implements ViewBinding {
  /**
   * The root after bind's cast, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field: a layout without ad_frameLayout makes bind throw before any
   * other view is checked.
   */
  @NonNull
  public final FrameLayout adFrameLayout;

  /**
   * Each colorSelect mark is looked up by id anywhere under the root, not inside a particular
   * frameLayout, so this class holds no link between a mark and its frame.
   */
  @NonNull
  public final ImageView colorSelect1;

  @NonNull
  public final ImageView colorSelect2;

  @NonNull
  public final ImageView colorSelect3;

  @NonNull
  public final ImageView colorSelect4;

  @NonNull
  public final ImageView colorSelect5;

  /**
   * editSize is a TextView field, so any view whose class extends TextView, such as a Button,
   * satisfies its lookup.
   */
  @NonNull
  public final TextView editSize;

  /**
   * The five frameLayout fields share a type and differ only by their numbered ids, so swapping
   * two ids in the XML swaps the views these fields point to without any error.
   */
  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final ImageView memoBack;

  @NonNull
  public final ImageView memoDelete;

  /**
   * Typed EditText, the one editable view here; if the XML gave memo_edit_text a plain TextView,
   * bind would throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditText memoEditText;

  @NonNull
  public final TextView memoName;

  @NonNull
  public final TextView memoSave;

  /**
   * The textView fields, like the frames, are tied to views only through their numbered ids.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  private ActivityCreateMemorandumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ImageView colorSelect1,
      @NonNull ImageView colorSelect2, @NonNull ImageView colorSelect3,
      @NonNull ImageView colorSelect4, @NonNull ImageView colorSelect5, @NonNull TextView editSize,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull FrameLayout frameLayout6, @NonNull ImageView memoBack, @NonNull ImageView memoDelete,
      @NonNull EditText memoEditText, @NonNull TextView memoName, @NonNull TextView memoSave,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.colorSelect1 = colorSelect1;
    this.colorSelect2 = colorSelect2;
    this.colorSelect3 = colorSelect3;
    this.colorSelect4 = colorSelect4;
    this.colorSelect5 = colorSelect5;
    this.editSize = editSize;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.memoBack = memoBack;
    this.memoDelete = memoDelete;
    this.memoEditText = memoEditText;
    this.memoName = memoName;
    this.memoSave = memoSave;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMemorandumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMemorandumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root instead of the parent, which bind relies
    // on for its LinearLayout cast.
    View root = inflater.inflate(R.layout.activity_create_memorandum, parent, false);
    // attachToParent adds root as parent's last child.
    if (attachToParent) {
      // NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the exception leaves root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMemorandumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twenty-one lookups in field order; the first that fails leaves the block with its id in id.
    missingId: {
      id = R.id.ad_frameLayout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so an id placed on the root LinearLayout is reported as missing.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        // Leaves the labelled block at once; the lookups below are skipped and id still holds
        // ad_frameLayout's id.
        break missingId;
      }

      id = R.id.color_select_1;
      ImageView colorSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect1 == null) {
        break missingId;
      }

      id = R.id.color_select_2;
      ImageView colorSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect2 == null) {
        break missingId;
      }

      id = R.id.color_select_3;
      ImageView colorSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect3 == null) {
        break missingId;
      }

      id = R.id.color_select_4;
      ImageView colorSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect4 == null) {
        break missingId;
      }

      id = R.id.color_select_5;
      ImageView colorSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (colorSelect5 == null) {
        break missingId;
      }

      id = R.id.edit_size;
      TextView editSize = ViewBindings.findChildViewById(rootView, id);
      if (editSize == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      // Lookups follow field order, so with frameLayout2 and frameLayout3 both absent,
      // frameLayout2 is reported whatever their order in the XML.
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.memo_back;
      // memo_back must be an ImageView or a subclass such as ImageButton, or this assignment
      // throws ClassCastException.
      ImageView memoBack = ViewBindings.findChildViewById(rootView, id);
      if (memoBack == null) {
        break missingId;
      }

      id = R.id.memo_delete;
      ImageView memoDelete = ViewBindings.findChildViewById(rootView, id);
      if (memoDelete == null) {
        break missingId;
      }

      id = R.id.memo_edit_text;
      // Resolved after memo_delete and before memo_name; the order only decides which id is
      // reported when several are missing.
      EditText memoEditText = ViewBindings.findChildViewById(rootView, id);
      if (memoEditText == null) {
        break missingId;
      }

      id = R.id.memo_name;
      TextView memoName = ViewBindings.findChildViewById(rootView, id);
      if (memoName == null) {
        break missingId;
      }

      id = R.id.memo_save;
      TextView memoSave = ViewBindings.findChildViewById(rootView, id);
      if (memoSave == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      // textView6 is the last lookup, so it is reported only when every other view was found.
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The argument order must match the constructor, which takes the views in field order.
      return new ActivityCreateMemorandumBinding((LinearLayout) rootView, adFrameLayout,
          colorSelect1, colorSelect2, colorSelect3, colorSelect4, colorSelect5, editSize,
          frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, memoBack,
          memoDelete, memoEditText, memoName, memoSave, textView2, textView3, textView4, textView5,
          textView6);
    }
    // Only one id is reported even when several are missing, for example ad_frameLayout if it and
    // edit_size are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the package:id/name string, for example ending in
    // id/memo_save when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
