/*
 * Binds the views of the activity_crop_document layout into typed fields. inflate creates the
 * layout and hands its root to bind. bind looks up each required child by id in a fixed order,
 * then either builds the binding through the private constructor or throws naming the first
 * missing view.
 */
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

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;
import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Binding for activity_crop_document. The filter buttons are TextViews because the screen
 * recolours their text when one is chosen.
 */
public final class ActivityCropDocumentBinding implements ViewBinding {
  /**
   * Reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor and is never null, since bind throws before
   * constructing if any view is missing.
   */
  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivColor;

  @NonNull
  public final ImageView ivCroped;

  @NonNull
  public final TextView ivFullCrop;

  @NonNull
  public final TextView ivNextButton;

  @NonNull
  public final TextView ivOcvBlack;

  @NonNull
  public final TextView ivOriginal;

  @NonNull
  public final CropImageView ivPreviewCrop;

  @NonNull
  public final TextView ivRetake;

  @NonNull
  public final TextView ivRotateDoc;

  @NonNull
  public final TextView ivSharpBlack;

  /**
   * Private: bind is the only way to build one, after every lookup has succeeded.
   */
  private ActivityCropDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animLayout, @NonNull ImageView ivBack, @NonNull TextView ivColor,
      @NonNull ImageView ivCroped, @NonNull TextView ivFullCrop, @NonNull TextView ivNextButton,
      @NonNull TextView ivOcvBlack, @NonNull TextView ivOriginal,
      @NonNull CropImageView ivPreviewCrop, @NonNull TextView ivRetake,
      @NonNull TextView ivRotateDoc, @NonNull TextView ivSharpBlack) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.ivBack = ivBack;
    this.ivColor = ivColor;
    this.ivCroped = ivCroped;
    this.ivFullCrop = ivFullCrop;
    this.ivNextButton = ivNextButton;
    this.ivOcvBlack = ivOcvBlack;
    this.ivOriginal = ivOriginal;
    this.ivPreviewCrop = ivPreviewCrop;
    this.ivRetake = ivRetake;
    this.ivRotateDoc = ivRotateDoc;
    this.ivSharpBlack = ivSharpBlack;
  }

  /**
   * The view to pass to setContentView or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_crop_document, parent, false);
    // The inflate call above was given the parent, so the root already has layout params suited to
    // it before addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, which must be the root of activity_crop_document.
   */
  @NonNull
  public static ActivityCropDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every success path ends in the return inside the block, so the code after it runs only when
    // a lookup failed, with id holding that view's id.
    missingId: {
      id = R.id.animLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      FrameLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, which decides the name reported: with ivBack and ivSharpBlack
      // both missing, the message names ivBack.
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivColor;
      TextView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivCroped;
      ImageView ivCroped = ViewBindings.findChildViewById(rootView, id);
      if (ivCroped == null) {
        break missingId;
      }

      id = R.id.ivFullCrop;
      TextView ivFullCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivFullCrop == null) {
        break missingId;
      }

      id = R.id.ivNextButton;
      TextView ivNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNextButton == null) {
        break missingId;
      }

      id = R.id.ivOcvBlack;
      TextView ivOcvBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivOcvBlack == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      TextView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ivPreviewCrop;
      // A view with this id that is not a CropImageView throws ClassCastException at this
      // assignment rather than the missing-view error.
      CropImageView ivPreviewCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCrop == null) {
        break missingId;
      }

      id = R.id.ivRetake;
      TextView ivRetake = ViewBindings.findChildViewById(rootView, id);
      if (ivRetake == null) {
        break missingId;
      }

      id = R.id.ivRotateDoc;
      TextView ivRotateDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateDoc == null) {
        break missingId;
      }

      id = R.id.ivSharpBlack;
      TextView ivSharpBlack = ViewBindings.findChildViewById(rootView, id);
      // Last check; once it passes, all twelve child views exist.
      if (ivSharpBlack == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityCropDocumentBinding((ConstraintLayout) rootView, animLayout, ivBack,
          ivColor, ivCroped, ivFullCrop, ivNextButton, ivOcvBlack, ivOriginal, ivPreviewCrop,
          ivRetake, ivRotateDoc, ivSharpBlack);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, e.g. one ending in ":id/ivRetake", and the failure
    // surfaces as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
