/*
 * Connects the activity_view_pdf layout to typed fields, one per required view, for the screen
 * code to use. inflate builds the tree from R.layout.activity_view_pdf and passes its root to
 * bind. bind looks up twenty-three child views by ID, plus the root of an included layout, which
 * it wraps in its own NativeAdSmallBinding. Any missing ID ends the lookup with an exception
 * naming that ID. Otherwise every view is handed to the private constructor, and the fields stay
 * fixed from then on.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ActivityViewPdfBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is final and never null, because bind only constructs after
   * each lookup succeeded.
   */
  @NonNull
  public final FrameLayout addTextLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clReaderTools;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView editOption;

  @NonNull
  public final ImageView editTextIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgPageJump;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * This holds a binding for the included layout, not a View. Its own fields give access to the
   * views inside that layout.
   */
  @NonNull
  public final NativeAdSmallBinding nativeAdViewll;

  @NonNull
  public final ImageView pdfSave;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RecyclerView recyclerEditOptions;

  @NonNull
  public final ImageView rotateTextIcon;

  @NonNull
  public final ProgressBar speakProgress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final TextView tvDisplayText;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private, so instances come only from bind after all twenty-four arguments have been checked.
   */
  private ActivityViewPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addTextLayout, @NonNull FrameLayout bannerContainer,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clReaderTools,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView editOption,
      @NonNull ImageView editTextIcon, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgPageJump,
      @NonNull AppCompatImageView imgShare, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull NativeAdSmallBinding nativeAdViewll, @NonNull ImageView pdfSave,
      @NonNull PDFView pdfView, @NonNull RecyclerView recyclerEditOptions,
      @NonNull ImageView rotateTextIcon, @NonNull ProgressBar speakProgress,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout textContainer,
      @NonNull TextView tvDisplayText, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.addTextLayout = addTextLayout;
    this.bannerContainer = bannerContainer;
    this.bottomLayout = bottomLayout;
    this.clReaderTools = clReaderTools;
    this.contentLayout = contentLayout;
    this.editOption = editOption;
    this.editTextIcon = editTextIcon;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.imgPageJump = imgPageJump;
    this.imgShare = imgShare;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.nativeAdViewll = nativeAdViewll;
    this.pdfSave = pdfSave;
    this.pdfView = pdfView;
    this.recyclerEditOptions = recyclerEditOptions;
    this.rotateTextIcon = rotateTextIcon;
    this.speakProgress = speakProgress;
    this.tabLayout = tabLayout;
    this.textContainer = textContainer;
    this.tvDisplayText = tvDisplayText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which is
    // what bind needs. The parent, if any, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_view_pdf, parent, false);
    // parent may be null only when attachToParent is false. Otherwise addView runs on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPdfBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after any break, it names the view that was absent.
    int id;
    // Falling out of this block happens only through a break. The success path returns inside it,
    // so the code after the block always reports a failure.
    missingId: {
      id = R.id.addTextLayout;
      // findChildViewById checks only the descendants of rootView. A match on rootView itself is
      // ignored, and no match gives null.
      FrameLayout addTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTextLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clReaderTools;
      ConstraintLayout clReaderTools = ViewBindings.findChildViewById(rootView, id);
      if (clReaderTools == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editOption;
      MaterialTextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.editTextIcon;
      ImageView editTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (editTextIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPageJump;
      AppCompatImageView imgPageJump = ViewBindings.findChildViewById(rootView, id);
      if (imgPageJump == null) {
        break missingId;
      }

      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.nativeAdViewll;
      // The included layout's root is found as a plain View, since its binding class, not this
      // one, knows its type and children.
      View nativeAdViewll = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdViewll == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so bind on NativeAdSmallBinding always
      // receives an existing view. Whatever that call does with a view missing its own children is
      // decided in that class.
      NativeAdSmallBinding binding_nativeAdViewll = NativeAdSmallBinding.bind(nativeAdViewll);

      id = R.id.pdfSave;
      ImageView pdfSave = ViewBindings.findChildViewById(rootView, id);
      if (pdfSave == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.recyclerEditOptions;
      RecyclerView recyclerEditOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEditOptions == null) {
        break missingId;
      }

      id = R.id.rotateTextIcon;
      ImageView rotateTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateTextIcon == null) {
        break missingId;
      }

      id = R.id.speakProgress;
      ProgressBar speakProgress = ViewBindings.findChildViewById(rootView, id);
      if (speakProgress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDisplayText;
      TextView tvDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is deferred until every lookup has succeeded. A root of
      // another type throws ClassCastException here.
      return new ActivityViewPdfBinding((ConstraintLayout) rootView, addTextLayout, bannerContainer,
          bottomLayout, clReaderTools, contentLayout, editOption, editTextIcon, headerLayout,
          imgBack, imgPageJump, imgShare, ivNext, ivPlayPause, ivPrevious, binding_nativeAdViewll,
          pdfSave, pdfView, recyclerEditOptions, rotateTextIcon, speakProgress, tabLayout,
          textContainer, tvDisplayText, txtTitle);
    }
    // Example: if the views through imgShare exist but ivNext is absent, the break leaves id as
    // R.id.ivNext. The message then ends with a name of the form package:id/ivNext. Later views
    // are never looked up, so only the first gap in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
