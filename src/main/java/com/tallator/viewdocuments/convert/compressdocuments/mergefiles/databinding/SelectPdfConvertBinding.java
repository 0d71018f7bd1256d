/*
 * Binds the select_pdf_convert layout to an object holding final references to its root and its
 * ten required descendant views. The inflate overloads create the tree and pass it to bind, and
 * callers may also use bind on a tree they already have. bind looks up every child by id in a
 * fixed order and stops at the first one missing. That id becomes the message of a
 * NullPointerException. Only when all ten are found does the private constructor run.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class SelectPdfConvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectFileToCompress;

  /**
   * This is a descendant whose id is constraintLayout. It is distinct from the root, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgExcel;

  @NonNull
  public final AppCompatImageView imgPpt;

  @NonNull
  public final AppCompatImageView imgSelectPdf;

  @NonNull
  public final AppCompatImageView imgWord;

  /**
   * This is an alias of the root view, not a looked-up child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout selectFileLayout;

  @NonNull
  public final AppCompatTextView txtExcel;

  @NonNull
  public final AppCompatTextView txtPdfFile;

  @NonNull
  public final AppCompatTextView txtPpt;

  @NonNull
  public final AppCompatTextView txtWord;

  private SelectPdfConvertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectFileToCompress,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView imgExcel,
      @NonNull AppCompatImageView imgPpt, @NonNull AppCompatImageView imgSelectPdf,
      @NonNull AppCompatImageView imgWord, @NonNull ConstraintLayout selectFileLayout,
      @NonNull AppCompatTextView txtExcel, @NonNull AppCompatTextView txtPdfFile,
      @NonNull AppCompatTextView txtPpt, @NonNull AppCompatTextView txtWord) {
    this.rootView = rootView;
    this.clSelectFileToCompress = clSelectFileToCompress;
    this.constraintLayout = constraintLayout;
    this.imgExcel = imgExcel;
    this.imgPpt = imgPpt;
    this.imgSelectPdf = imgSelectPdf;
    this.imgWord = imgWord;
    this.selectFileLayout = selectFileLayout;
    this.txtExcel = txtExcel;
    this.txtPdfFile = txtPdfFile;
    this.txtPpt = txtPpt;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPdfConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPdfConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent without adding the view. The explicit addView then attaches it, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_pdf_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPdfConvertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out of this labelled block, so the
    // return at its end is reached only when all ten lookups succeed. Because checks follow field
    // order, if imgWord and txtPpt are both absent, the error names imgWord.
    missingId: {
      ConstraintLayout clSelectFileToCompress = ViewBindings.findChildViewById(rootView, R.id.clSelectFileToCompress);
      if (clSelectFileToCompress == null) {
        id = R.id.clSelectFileToCompress;
        break missingId;
      }

      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      AppCompatImageView imgExcel = ViewBindings.findChildViewById(rootView, R.id.imgExcel);
      if (imgExcel == null) {
        id = R.id.imgExcel;
        break missingId;
      }

      AppCompatImageView imgPpt = ViewBindings.findChildViewById(rootView, R.id.imgPpt);
      if (imgPpt == null) {
        id = R.id.imgPpt;
        break missingId;
      }

      AppCompatImageView imgSelectPdf = ViewBindings.findChildViewById(rootView, R.id.imgSelectPdf);
      if (imgSelectPdf == null) {
        id = R.id.imgSelectPdf;
        break missingId;
      }

      AppCompatImageView imgWord = ViewBindings.findChildViewById(rootView, R.id.imgWord);
      if (imgWord == null) {
        id = R.id.imgWord;
        break missingId;
      }

      // This root cast needs no lookup and cannot be missing, but a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout selectFileLayout = (ConstraintLayout) rootView;

      AppCompatTextView txtExcel = ViewBindings.findChildViewById(rootView, R.id.txtExcel);
      if (txtExcel == null) {
        id = R.id.txtExcel;
        break missingId;
      }

      AppCompatTextView txtPdfFile = ViewBindings.findChildViewById(rootView, R.id.txtPdfFile);
      if (txtPdfFile == null) {
        id = R.id.txtPdfFile;
        break missingId;
      }

      AppCompatTextView txtPpt = ViewBindings.findChildViewById(rootView, R.id.txtPpt);
      if (txtPpt == null) {
        id = R.id.txtPpt;
        break missingId;
      }

      AppCompatTextView txtWord = ViewBindings.findChildViewById(rootView, R.id.txtWord);
      if (txtWord == null) {
        id = R.id.txtWord;
        break missingId;
      }

      return new SelectPdfConvertBinding((ConstraintLayout) rootView, clSelectFileToCompress,
          constraintLayout, imgExcel, imgPpt, imgSelectPdf, imgWord, selectFileLayout, txtExcel,
          txtPdfFile, txtPpt, txtWord);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
