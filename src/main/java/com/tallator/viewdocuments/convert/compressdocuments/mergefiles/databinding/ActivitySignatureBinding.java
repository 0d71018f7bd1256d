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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_signature, the page grid of the document being signed.
 */
public final class ActivitySignatureBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgSavePdf;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final FrameLayout layoutFrame;

  /**
   * Holds the binding of the included layout rather than a view, so the include's children are
   * reached through it.
   */
  @NonNull
  public final NativeAdMedBinding nativeAdLayout;

  @NonNull
  public final RecyclerView recyclerSignatureFiles;

  /**
   * Typed as plain View, so a view of any class under this id binds.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances only come from bind, after every field has passed its null check.
   */
  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView imgSavePdf, @NonNull ImageView imgShare, @NonNull FrameLayout layoutFrame,
      @NonNull NativeAdMedBinding nativeAdLayout, @NonNull RecyclerView recyclerSignatureFiles,
      @NonNull View topbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSavePdf = imgSavePdf;
    this.imgShare = imgShare;
    this.layoutFrame = layoutFrame;
    this.nativeAdLayout = nativeAdLayout;
    this.recyclerSignatureFiles = recyclerSignatureFiles;
    this.topbar = topbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams. A caller that adds the
    // root to a container later should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgBack;
      // A view under this id of another class throws ClassCastException at this assignment instead
      // of reaching the null check.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSavePdf;
      TextView imgSavePdf = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePdf == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      // Looked up as a plain View, since the include's root is passed on to
      // NativeAdMedBinding.bind rather than stored.
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The included layout is bound on its own and throws if it lacks one of its views.
      NativeAdMedBinding binding_nativeAdLayout = NativeAdMedBinding.bind(nativeAdLayout);

      id = R.id.recyclerSignatureFiles;
      RecyclerView recyclerSignatureFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSignatureFiles == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, imgBack, imgSavePdf,
          imgShare, layoutFrame, binding_nativeAdLayout, recyclerSignatureFiles, topbar, txtTitle);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a resource error. When several views are
    // missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
