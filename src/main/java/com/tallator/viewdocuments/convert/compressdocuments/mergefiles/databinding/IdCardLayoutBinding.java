/*
 * Binds the id_card_layout layout, whose root FragmentScannerBinding.bind() passes here after
 * finding it under R.id.idCardLayout. bind() looks up six required children beneath the
 * ConstraintLayout root in field order, and one more field is taken from the root by a cast rather
 * than a lookup. The first missing child stops the lookups and is reported by its resource name;
 * otherwise the private constructor stores every reference in public final fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for id_card_layout. idCardLayout is the root view itself, not a child, so it and
 * getRoot() return the same object.
 */
public final class IdCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout idCardLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView txtDoubleSide;

  @NonNull
  public final TextView txtIdCard;

  @NonNull
  public final TextView txtPassportSide;

  @NonNull
  public final TextView txtSingleSide;

  private IdCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout idCardLayout,
      @NonNull ImageView imageView10, @NonNull TextView txtDoubleSide, @NonNull TextView txtIdCard,
      @NonNull TextView txtPassportSide, @NonNull TextView txtSingleSide) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.idCardLayout = idCardLayout;
    this.imageView10 = imageView10;
    this.txtDoubleSide = txtDoubleSide;
    this.txtIdCard = txtIdCard;
    this.txtPassportSide = txtPassportSide;
    this.txtSingleSide = txtSingleSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind() gets the layout root, not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.id_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardLayoutBinding bind(@NonNull View rootView) {
    // Never set to R.id.idCardLayout, because that view is not looked up; a failure is always
    // reported against one of the six children.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root view itself is the idCardLayout view
      ConstraintLayout idCardLayout = (ConstraintLayout) rootView;

      // The cast just above has no null check because findChildViewById never matches rootView
      // itself, so the root has to be taken directly. A root that is not a ConstraintLayout throws
      // ClassCastException at that cast, before this lookup runs.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.txtDoubleSide;
      TextView txtDoubleSide = ViewBindings.findChildViewById(rootView, id);
      if (txtDoubleSide == null) {
        break missingId;
      }

      id = R.id.txtIdCard;
      TextView txtIdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtIdCard == null) {
        break missingId;
      }

      id = R.id.txtPassportSide;
      TextView txtPassportSide = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportSide == null) {
        break missingId;
      }

      id = R.id.txtSingleSide;
      TextView txtSingleSide = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleSide == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new IdCardLayoutBinding((ConstraintLayout) rootView, constraintLayout, idCardLayout,
          imageView10, txtDoubleSide, txtIdCard, txtPassportSide, txtSingleSide);
    }
    // For example, if txtSingleSide is missing, id is left at R.id.txtSingleSide and the message
    // ends with a name of the form package:id/txtSingleSide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
