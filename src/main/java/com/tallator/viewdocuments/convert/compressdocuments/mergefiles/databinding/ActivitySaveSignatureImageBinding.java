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

import com.stickers.StickerView;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_save_signature_image. The page image sits inside the sticker view,
 * so capturing stickerView captures the page with the signature on it.
 */
public final class ActivitySaveSignatureImageBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imgAddSignature;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgSave;

  /**
   * The layout view must be this StickerView class or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * Only bind calls this, once every view is found, so all fields are non-null.
   */
  private ActivitySaveSignatureImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView image,
      @NonNull TextView imgAddSignature, @NonNull ImageView imgBack, @NonNull TextView imgSave,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.imgAddSignature = imgAddSignature;
    this.imgBack = imgBack;
    this.imgSave = imgSave;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams; call the
    // three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_save_signature_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order of the checks decides which missing view is named: only the first one in this
    // order.
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgAddSignature;
      TextView imgAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSignature == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSave;
      TextView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.stickerView;
      // The generic lookup casts on assignment, so an id that is present on a view of another
      // class fails with ClassCastException here.
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySaveSignatureImageBinding((ConstraintLayout) rootView, contentLayout,
          image, imgAddSignature, imgBack, imgSave, stickerView);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the id that failed, in the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
