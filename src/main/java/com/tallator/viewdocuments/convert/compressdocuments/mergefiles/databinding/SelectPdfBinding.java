/*
 * Wraps the select_pdf layout in an object whose fields point straight at its required views.
 * Either inflate overload builds the view tree and hands it to bind, and a caller with an existing
 * tree can call bind directly. bind resolves each child once. If any child is absent, it throws an
 * exception naming the first absent id.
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

public final class SelectPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectFile;

  @NonNull
  public final AppCompatImageView imgSelectPdf;

  /**
   * This is not a child view: bind fills it with the root view cast to ConstraintLayout, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectFileLayout;

  @NonNull
  public final AppCompatTextView txtPdfFile;

  private SelectPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectFile, @NonNull AppCompatImageView imgSelectPdf,
      @NonNull ConstraintLayout selectFileLayout, @NonNull AppCompatTextView txtPdfFile) {
    this.rootView = rootView;
    this.clSelectFile = clSelectFile;
    this.imgSelectPdf = imgSelectPdf;
    this.selectFileLayout = selectFileLayout;
    this.txtPdfFile = txtPdfFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters, never for attaching. addView
    // below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.select_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPdfBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks out, which skips the return. Lookups run in field
    // order, so if both imgSelectPdf and txtPdfFile are absent, imgSelectPdf is the one reported.
    missingId: {
      ConstraintLayout clSelectFile = ViewBindings.findChildViewById(rootView, R.id.clSelectFile);
      if (clSelectFile == null) {
        id = R.id.clSelectFile;
        break missingId;
      }

      AppCompatImageView imgSelectPdf = ViewBindings.findChildViewById(rootView, R.id.imgSelectPdf);
      if (imgSelectPdf == null) {
        id = R.id.imgSelectPdf;
        break missingId;
      }

      ConstraintLayout selectFileLayout = (ConstraintLayout) rootView;

      AppCompatTextView txtPdfFile = ViewBindings.findChildViewById(rootView, R.id.txtPdfFile);
      if (txtPdfFile == null) {
        id = R.id.txtPdfFile;
        break missingId;
      }

      return new SelectPdfBinding((ConstraintLayout) rootView, clSelectFile, imgSelectPdf,
          selectFileLayout, txtPdfFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
