package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_add_signature, the screen where a signature is drawn on the pad or
 * imported from an image.
 */
public final class ActivityAddSignatureBinding implements ViewBinding {
  /**
   * Every field is non-null: bind throws before construction if any view is missing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorPick;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgSignatureDone;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final NativeAdMedBinding nativeAdLayout;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final View topbar;

  @NonNull
  public final TextView txtImportSignature;

  @NonNull
  public final TextView txtReset;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorPick, @NonNull ImageView imgBack, @NonNull TextView imgSignatureDone,
      @NonNull FrameLayout layoutFrame, @NonNull NativeAdMedBinding nativeAdLayout,
      @NonNull SignaturePad signaturePad, @NonNull View topbar,
      @NonNull TextView txtImportSignature, @NonNull TextView txtReset) {
    this.rootView = rootView;
    this.colorPick = colorPick;
    this.imgBack = imgBack;
    this.imgSignatureDone = imgSignatureDone;
    this.layoutFrame = layoutFrame;
    this.nativeAdLayout = nativeAdLayout;
    this.signaturePad = signaturePad;
    this.topbar = topbar;
    this.txtImportSignature = txtImportSignature;
    this.txtReset = txtReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, as LayoutInflater does for a null
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_add_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when a view is missing, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityAddSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so a break reports the view that failed.
      id = R.id.color_pick;
      TextView colorPick = ViewBindings.findChildViewById(rootView, id);
      if (colorPick == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSignatureDone;
      TextView imgSignatureDone = ViewBindings.findChildViewById(rootView, id);
      if (imgSignatureDone == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The included layout is bound on its own and throws if it lacks one of its views.
      NativeAdMedBinding binding_nativeAdLayout = NativeAdMedBinding.bind(nativeAdLayout);

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Typed as a plain View, so any view type with this id passes.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtImportSignature;
      TextView txtImportSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtImportSignature == null) {
        break missingId;
      }

      id = R.id.txtReset;
      TextView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityAddSignatureBinding((ConstraintLayout) rootView, colorPick, imgBack,
          imgSignatureDone, layoutFrame, binding_nativeAdLayout, signaturePad, topbar,
          txtImportSignature, txtReset);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
