/*
 * Holds the inflated file_details_activity layout plus direct references to nineteen of its child
 * views, so callers read fields instead of searching the tree by id. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up each child by its R.id in a fixed
 * order and hands them all to the private constructor. Because the constructor is reached only
 * from bind, an instance exists only when every lookup succeeded; a layout missing any of these
 * ids makes bind throw instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.dratatec.file.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; its only state is the
 * final view references set once in the constructor.
 */
public final class FileDetailsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be that type or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the child that bind found under the matching id, for example
   * ad_frameLayout for adFrameLayout; none is null once an instance exists, and being final they
   * keep pointing at this tree even if it is later replaced.
   */
  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ConstraintLayout conMessage;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final TextView deleteCancel;

  @NonNull
  public final ImageView fileBack;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ImageView lookAdd;

  @NonNull
  public final ImageView lookDelete;

  @NonNull
  public final ImageView lookEdit;

  @NonNull
  public final ImageView lookMessage;

  @NonNull
  public final TextView lookSave;

  @NonNull
  public final TextView lookTextName;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Private so that bind is the sole way in; it stores the arguments without checks, relying on
   * bind having already turned any null lookup into an exception.
   */
  private FileDetailsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ConstraintLayout conMessage,
      @NonNull TextView deleteAll, @NonNull TextView deleteCancel, @NonNull ImageView fileBack,
      @NonNull LinearLayout lin, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ImageView lookAdd, @NonNull ImageView lookDelete, @NonNull ImageView lookEdit,
      @NonNull ImageView lookMessage, @NonNull TextView lookSave, @NonNull TextView lookTextName,
      @NonNull TextView name, @NonNull RecyclerView recyclerView, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.conMessage = conMessage;
    this.deleteAll = deleteAll;
    this.deleteCancel = deleteCancel;
    this.fileBack = fileBack;
    this.lin = lin;
    this.linearLayout10 = linearLayout10;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.lookAdd = lookAdd;
    this.lookDelete = lookDelete;
    this.lookEdit = lookEdit;
    this.lookMessage = lookMessage;
    this.lookSave = lookSave;
    this.lookTextName = lookTextName;
    this.name = name;
    this.recyclerView = recyclerView;
    this.time = time;
    this.type = type;
  }

  /**
   * Returns the root bind received, typed as RelativeLayout; repeated calls give the same view
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root is inflated without a
   * container to take layout params from and is left unattached.
   */
  @NonNull
  public static FileDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand afterwards, so the parent still
   * supplies layout params during inflation while bind receives the layout's own root rather than
   * the parent. When attachToParent is true the parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FileDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns each required id to id before searching for it, so the failure path knows which one
   * was missing. The first null lookup ends the labeled block, skipping all later lookups and the
   * constructor. Accepts a tree from inflate or one inflated elsewhere from the same layout.
   */
  @NonNull
  public static FileDetailsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: if the tree has ad_frameLayout but lacks con_message, id holds R.id.con_message
      // when the second lookup yields null, and that is the id named in the exception.
      id = R.id.ad_frameLayout;
      // ViewBindings.findChildViewById returns null instead of throwing when no view carries the
      // id, which is what lets each null check route to the shared error path.
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.con_message;
      ConstraintLayout conMessage = ViewBindings.findChildViewById(rootView, id);
      if (conMessage == null) {
        break missingId;
      }

      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_cancel;
      TextView deleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteCancel == null) {
        break missingId;
      }

      id = R.id.file_back;
      ImageView fileBack = ViewBindings.findChildViewById(rootView, id);
      if (fileBack == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.look_add;
      ImageView lookAdd = ViewBindings.findChildViewById(rootView, id);
      if (lookAdd == null) {
        break missingId;
      }

      id = R.id.look_delete;
      ImageView lookDelete = ViewBindings.findChildViewById(rootView, id);
      if (lookDelete == null) {
        break missingId;
      }

      id = R.id.look_edit;
      ImageView lookEdit = ViewBindings.findChildViewById(rootView, id);
      if (lookEdit == null) {
        break missingId;
      }

      id = R.id.look_message;
      ImageView lookMessage = ViewBindings.findChildViewById(rootView, id);
      if (lookMessage == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only if all nineteen lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a RelativeLayout.
      return new FileDetailsActivityBinding((RelativeLayout) rootView, adFrameLayout, conMessage,
          deleteAll, deleteCancel, fileBack, lin, linearLayout10, linearLayout8, linearLayout9,
          lookAdd, lookDelete, lookEdit, lookMessage, lookSave, lookTextName, name, recyclerView,
          time, type);
    }
    // Turns the last id tried into its resource name so the message identifies the missing view;
    // this runs only after a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
