/*
 * Gives typed access to the fragment_more layout: a banner frame, seven images, a nested
 * NativeAdMedBinding, a top bar and seven ConstraintLayout rows. Both inflate overloads end in
 * bind, which resolves all seventeen children in field order. It returns an instance only when
 * every one is present and otherwise throws with the first missing ID. The instance then only
 * returns those references, so any listeners or content are set by the caller on the fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * bind looks up img1 through img7 in numeric order, so when several are absent the error names
   * the lowest-numbered one.
   */
  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final AppCompatImageView img5;

  @NonNull
  public final AppCompatImageView img6;

  @NonNull
  public final AppCompatImageView img7;

  /**
   * Wraps the included ad layout; its own child lookups happen inside NativeAdMedBinding.bind, and
   * any failure there propagates out of this bind.
   */
  @NonNull
  public final NativeAdMedBinding includeNativeSmall;

  /**
   * Typed only as View, so nothing here checks what kind of view the top bar is.
   */
  @NonNull
  public final View topbar;

  /**
   * Though named txt, these seven fields are ConstraintLayout containers, not text views, so text
   * methods are not available on them without looking up a child. txtMerge here differs in type
   * from the txtMerge field in the other fragment bindings.
   */
  @NonNull
  public final ConstraintLayout txtCompress;

  @NonNull
  public final ConstraintLayout txtConvert;

  @NonNull
  public final ConstraintLayout txtMagnifier;

  @NonNull
  public final ConstraintLayout txtMerge;

  @NonNull
  public final ConstraintLayout txtSavedFiles;

  @NonNull
  public final ConstraintLayout txtSignature;

  @NonNull
  public final ConstraintLayout txtVoiceLoud;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatImageView img4, @NonNull AppCompatImageView img5,
      @NonNull AppCompatImageView img6, @NonNull AppCompatImageView img7,
      @NonNull NativeAdMedBinding includeNativeSmall, @NonNull View topbar,
      @NonNull ConstraintLayout txtCompress, @NonNull ConstraintLayout txtConvert,
      @NonNull ConstraintLayout txtMagnifier, @NonNull ConstraintLayout txtMerge,
      @NonNull ConstraintLayout txtSavedFiles, @NonNull ConstraintLayout txtSignature,
      @NonNull ConstraintLayout txtVoiceLoud) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.includeNativeSmall = includeNativeSmall;
    this.topbar = topbar;
    this.txtCompress = txtCompress;
    this.txtConvert = txtConvert;
    this.txtMagnifier = txtMagnifier;
    this.txtMerge = txtMerge;
    this.txtSavedFiles = txtSavedFiles;
    this.txtSignature = txtSignature;
    this.txtVoiceLoud = txtVoiceLoud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, which needs a non-null parent when it
    // is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id at the ID that failed
    // and the error path can name it.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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

      id = R.id.img5;
      AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      AppCompatImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.includeNativeSmall;
      View includeNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeSmall == null) {
        break missingId;
      }
      // Built immediately after the include is found, so a broken included layout fails here,
      // before txtCompress and the later rows are checked.
      NativeAdMedBinding binding_includeNativeSmall = NativeAdMedBinding.bind(includeNativeSmall);

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtCompress;
      ConstraintLayout txtCompress = ViewBindings.findChildViewById(rootView, id);
      if (txtCompress == null) {
        break missingId;
      }

      id = R.id.txtConvert;
      ConstraintLayout txtConvert = ViewBindings.findChildViewById(rootView, id);
      if (txtConvert == null) {
        break missingId;
      }

      id = R.id.txtMagnifier;
      ConstraintLayout txtMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (txtMagnifier == null) {
        break missingId;
      }

      id = R.id.txtMerge;
      ConstraintLayout txtMerge = ViewBindings.findChildViewById(rootView, id);
      if (txtMerge == null) {
        break missingId;
      }

      id = R.id.txtSavedFiles;
      ConstraintLayout txtSavedFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtSavedFiles == null) {
        break missingId;
      }

      id = R.id.txtSignature;
      ConstraintLayout txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      id = R.id.txtVoiceLoud;
      ConstraintLayout txtVoiceLoud = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceLoud == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; a root that is not a ConstraintLayout
      // fails this cast.
      return new FragmentMoreBinding((ConstraintLayout) rootView, bannerContainer, img1, img2, img3,
          img4, img5, img6, img7, binding_includeNativeSmall, topbar, txtCompress, txtConvert,
          txtMagnifier, txtMerge, txtSavedFiles, txtSignature, txtVoiceLoud);
    }
    // getResourceName turns the int ID back into a readable name; for example, a missing
    // txtSignature yields a message ending in package:id/txtSignature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
