/*
 * Binds the item_file_merger layout to an immutable object holding its root ConstraintLayout, the
 * same root again as itemCard, and fourteen required child views. The children come in seven
 * pairs, one member of each carrying a Grid name, so one row holds two parallel sets of selection,
 * container, frame, icon, options, date and title views. Every inflate path returns through bind,
 * which either finds all fourteen children and builds the instance or throws, so no field is ever
 * null.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ItemFileMergerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final RadioButton checkboxGrid;

  @NonNull
  public final ConstraintLayout clItemFile;

  @NonNull
  public final ConstraintLayout clItemGrid;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutGrid;

  @NonNull
  public final AppCompatImageView imgFile;

  @NonNull
  public final AppCompatImageView imgFileGrid;

  @NonNull
  public final AppCompatImageView imgOptions;

  @NonNull
  public final AppCompatImageView imgOptionsGrid;

  /**
   * Not looked up: bind stores the root view here, so itemCard and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout itemCard;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtDateGrid;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTitleGrid;

  /**
   * Private; only bind calls it, after every lookup has returned a view, and it receives the root
   * both as rootView and as itemCard.
   */
  private ItemFileMergerBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton checkbox,
      @NonNull RadioButton checkboxGrid, @NonNull ConstraintLayout clItemFile,
      @NonNull ConstraintLayout clItemGrid, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayoutGrid, @NonNull AppCompatImageView imgFile,
      @NonNull AppCompatImageView imgFileGrid, @NonNull AppCompatImageView imgOptions,
      @NonNull AppCompatImageView imgOptionsGrid, @NonNull ConstraintLayout itemCard,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtDateGrid,
      @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtTitleGrid) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxGrid = checkboxGrid;
    this.clItemFile = clItemFile;
    this.clItemGrid = clItemGrid;
    this.frameLayout = frameLayout;
    this.frameLayoutGrid = frameLayoutGrid;
    this.imgFile = imgFile;
    this.imgFileGrid = imgFileGrid;
    this.imgOptions = imgOptions;
    this.imgOptionsGrid = imgOptionsGrid;
    this.itemCard = itemCard;
    this.txtDate = txtDate;
    this.txtDateGrid = txtDateGrid;
    this.txtTitle = txtTitle;
    this.txtTitleGrid = txtTitleGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileMergerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent, which bind
    // requires; parent only shapes layout params, and the addView below performs any attaching.
    View root = inflater.inflate(R.layout.item_file_merger, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileMergerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the block, so only one missing id is
      // ever reported; for example, with checkboxGrid and txtDate both absent, the message names
      // checkboxGrid.
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxGrid;
      RadioButton checkboxGrid = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGrid == null) {
        break missingId;
      }

      id = R.id.clItemFile;
      ConstraintLayout clItemFile = ViewBindings.findChildViewById(rootView, id);
      if (clItemFile == null) {
        break missingId;
      }

      id = R.id.clItemGrid;
      ConstraintLayout clItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (clItemGrid == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayoutGrid;
      FrameLayout frameLayoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutGrid == null) {
        break missingId;
      }

      id = R.id.imgFile;
      AppCompatImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.imgFileGrid;
      AppCompatImageView imgFileGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgFileGrid == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      AppCompatImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgOptionsGrid;
      AppCompatImageView imgOptionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionsGrid == null) {
        break missingId;
      }

      // This assignment cannot fail, so it needs no break; id keeps imgOptionsGrid's value, which
      // is harmless since id is read only after a break.
      ConstraintLayout itemCard = (ConstraintLayout) rootView;

      id = R.id.txtDate;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateGrid;
      AppCompatTextView txtDateGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtDateGrid == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleGrid;
      AppCompatTextView txtTitleGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleGrid == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemFileMergerBinding((ConstraintLayout) rootView, checkbox, checkboxGrid,
          clItemFile, clItemGrid, frameLayout, frameLayoutGrid, imgFile, imgFileGrid, imgOptions,
          imgOptionsGrid, itemCard, txtDate, txtDateGrid, txtTitle, txtTitleGrid);
    }
    // Maps the id of the failed lookup to its package:type/entry resource name so the exception
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
