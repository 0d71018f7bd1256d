/*
 * Binds the header_adapter_layout layout. bind() looks up eighteen required views beneath the
 * ConstraintLayout root, in field order, and passes them to the private constructor, which stores
 * them in public final fields. By declared type there are six ConstraintLayout containers, five
 * AppCompatImageView, six AppCompatTextView and one plain TextView; there are no nested bindings,
 * so every field is a plain view. Both inflate() overloads end in bind(), and the first missing
 * view stops the lookups and is reported by its resource name.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class HeaderAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allFiles;

  @NonNull
  public final AppCompatImageView allFilesMix;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final ConstraintLayout llRecents;

  /**
   * The only text field typed as plain TextView; every other text field here is AppCompatTextView.
   */
  @NonNull
  public final TextView textAllFiles;

  @NonNull
  public final AppCompatTextView txtExcel;

  /**
   * Declared as ConstraintLayout even though its name starts with txt, and the same holds for
   * txtPdf1, txtPpt1 and txtWord1. Text calls belong on the AppCompatTextView fields without the
   * 1, such as txtExcel.
   */
  @NonNull
  public final ConstraintLayout txtExcel1;

  @NonNull
  public final AppCompatTextView txtFavourites;

  @NonNull
  public final AppCompatTextView txtPdf;

  @NonNull
  public final ConstraintLayout txtPdf1;

  @NonNull
  public final AppCompatTextView txtPpt;

  @NonNull
  public final ConstraintLayout txtPpt1;

  @NonNull
  public final AppCompatTextView txtRecents;

  @NonNull
  public final AppCompatTextView txtWord;

  @NonNull
  public final ConstraintLayout txtWord1;

  /**
   * Called only from bind() with references already checked non-null; it stores them without
   * checks.
   */
  private HeaderAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allFiles, @NonNull AppCompatImageView allFilesMix,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4,
      @NonNull ConstraintLayout llRecents, @NonNull TextView textAllFiles,
      @NonNull AppCompatTextView txtExcel, @NonNull ConstraintLayout txtExcel1,
      @NonNull AppCompatTextView txtFavourites, @NonNull AppCompatTextView txtPdf,
      @NonNull ConstraintLayout txtPdf1, @NonNull AppCompatTextView txtPpt,
      @NonNull ConstraintLayout txtPpt1, @NonNull AppCompatTextView txtRecents,
      @NonNull AppCompatTextView txtWord, @NonNull ConstraintLayout txtWord1) {
    this.rootView = rootView;
    this.allFiles = allFiles;
    this.allFilesMix = allFilesMix;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.llRecents = llRecents;
    this.textAllFiles = textAllFiles;
    this.txtExcel = txtExcel;
    this.txtExcel1 = txtExcel1;
    this.txtFavourites = txtFavourites;
    this.txtPdf = txtPdf;
    this.txtPdf1 = txtPdf1;
    this.txtPpt = txtPpt;
    this.txtPpt1 = txtPpt1;
    this.txtRecents = txtRecents;
    this.txtWord = txtWord;
    this.txtWord1 = txtWord1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not turned into LayoutParams
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind() receives the layout root rather than the parent.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.header_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAdapterLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.allFiles;
      // Only descendants of rootView are searched, and null is returned on no match, which
      // triggers the break.
      ConstraintLayout allFiles = ViewBindings.findChildViewById(rootView, id);
      if (allFiles == null) {
        break missingId;
      }

      id = R.id.allFilesMix;
      AppCompatImageView allFilesMix = ViewBindings.findChildViewById(rootView, id);
      if (allFilesMix == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.llRecents;
      ConstraintLayout llRecents = ViewBindings.findChildViewById(rootView, id);
      if (llRecents == null) {
        break missingId;
      }

      id = R.id.textAllFiles;
      TextView textAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (textAllFiles == null) {
        break missingId;
      }

      id = R.id.txtExcel;
      AppCompatTextView txtExcel = ViewBindings.findChildViewById(rootView, id);
      if (txtExcel == null) {
        break missingId;
      }

      id = R.id.txtExcel1;
      ConstraintLayout txtExcel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtExcel1 == null) {
        break missingId;
      }

      id = R.id.txtFavourites;
      AppCompatTextView txtFavourites = ViewBindings.findChildViewById(rootView, id);
      if (txtFavourites == null) {
        break missingId;
      }

      id = R.id.txtPdf;
      AppCompatTextView txtPdf = ViewBindings.findChildViewById(rootView, id);
      if (txtPdf == null) {
        break missingId;
      }

      id = R.id.txtPdf1;
      ConstraintLayout txtPdf1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPdf1 == null) {
        break missingId;
      }

      id = R.id.txtPpt;
      AppCompatTextView txtPpt = ViewBindings.findChildViewById(rootView, id);
      if (txtPpt == null) {
        break missingId;
      }

      id = R.id.txtPpt1;
      ConstraintLayout txtPpt1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPpt1 == null) {
        break missingId;
      }

      id = R.id.txtRecents;
      AppCompatTextView txtRecents = ViewBindings.findChildViewById(rootView, id);
      if (txtRecents == null) {
        break missingId;
      }

      id = R.id.txtWord;
      AppCompatTextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      id = R.id.txtWord1;
      ConstraintLayout txtWord1 = ViewBindings.findChildViewById(rootView, id);
      if (txtWord1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many arguments share a type,
      // so swapping two would still compile and silently bind the wrong views; for example,
      // exchanging img1 and img2 gives no error at all.
      return new HeaderAdapterLayoutBinding((ConstraintLayout) rootView, allFiles, allFilesMix, img1,
          img2, img3, img4, llRecents, textAllFiles, txtExcel, txtExcel1, txtFavourites, txtPdf,
          txtPdf1, txtPpt, txtPpt1, txtRecents, txtWord, txtWord1);
    }
    // For example, if txtWord1 is the only missing view, every earlier lookup succeeds, id ends at
    // R.id.txtWord1, and the message ends with the resource name of the form package:id/txtWord1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
