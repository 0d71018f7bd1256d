/*
 * Connects the activity_voice_loud layout to typed fields. inflate builds the tree from
 * R.layout.activity_voice_loud and passes the root to bind. bind finds twelve child views and one
 * included layout by ID, wrapping the included layout in a NativeAdMedBinding. It stops with an
 * exception at the first ID it cannot find. When all are present it constructs an immutable holder
 * whose root is a ConstraintLayout.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ActivityVoiceLoudBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout clShimmer;

  @NonNull
  public final CardView cvPdfTextViewer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  /**
   * Holds the included layout's binding rather than its root view. The views inside that layout
   * are read through this object.
   */
  @NonNull
  public final NativeAdMedBinding includeNativeSmall;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView tvPdfShimmer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager2 vpPages;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityVoiceLoudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout clShimmer, @NonNull CardView cvPdfTextViewer,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgBack, @NonNull ImageView imgShare,
      @NonNull NativeAdMedBinding includeNativeSmall, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout llDots, @NonNull TextView tvPdfShimmer, @NonNull TextView txtTitle,
      @NonNull ViewPager2 vpPages) {
    this.rootView = rootView;
    this.clShimmer = clShimmer;
    this.cvPdfTextViewer = cvPdfTextViewer;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.includeNativeSmall = includeNativeSmall;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.llDots = llDots;
    this.tvPdfShimmer = tvPdfShimmer;
    this.txtTitle = txtTitle;
    this.vpPages = vpPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceLoudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceLoudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root instead of the parent. Attaching is
    // done below by hand.
    View root = inflater.inflate(R.layout.activity_voice_loud, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceLoudBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it still identifies the view that was missing.
    int id;
    // The success path returns inside this block. Only a break reaches the exception below.
    missingId: {
      id = R.id.clShimmer;
      ShimmerFrameLayout clShimmer = ViewBindings.findChildViewById(rootView, id);
      if (clShimmer == null) {
        break missingId;
      }

      id = R.id.cvPdfTextViewer;
      CardView cvPdfTextViewer = ViewBindings.findChildViewById(rootView, id);
      if (cvPdfTextViewer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.includeNativeSmall;
      // Found as a plain View because NativeAdMedBinding.bind, not this class, handles the
      // included layout's type and children.
      View includeNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeSmall == null) {
        break missingId;
      }
      // Runs only after the null check, so the included root always exists when it is wrapped.
      NativeAdMedBinding binding_includeNativeSmall = NativeAdMedBinding.bind(includeNativeSmall);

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

      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tvPdfShimmer;
      TextView tvPdfShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfShimmer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vpPages;
      ViewPager2 vpPages = ViewBindings.findChildViewById(rootView, id);
      if (vpPages == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityVoiceLoudBinding((ConstraintLayout) rootView, clShimmer, cvPdfTextViewer,
          headerLayout, imgBack, imgShare, binding_includeNativeSmall, ivNext, ivPlayPause,
          ivPrevious, llDots, tvPdfShimmer, txtTitle, vpPages);
    }
    // Example: if llDots is absent, id is R.id.llDots and the message ends with a name of the form
    // package:id/llDots. Lookups run in fixed order, so only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
