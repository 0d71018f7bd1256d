/*
 * Gathers the views of the magnifier screen into one immutable holder with a non-null, correctly
 * typed field for each. These include the LouperView, the two seek bars with their text views,
 * page navigation buttons, a progress bar and a banner container. Both inflate overloads create
 * the tree from the layout resource and delegate to bind, which can also wrap a tree built
 * elsewhere. bind looks up all 21 children in a fixed order and throws on the first one that is
 * absent, naming its resource. So no field is ever left null on a returned object.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features.magnifier.LouperView;

public final class ActivityMagnifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  /**
   * Typed as the app's LouperView, so the layout must declare that class for this id or the lookup
   * fails with ClassCastException.
   */
  @NonNull
  public final LouperView ivMagnifier;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two seek bars are separate SeekBar fields; listeners and ranges are set by the screen
   * code, not here.
   */
  @NonNull
  public final SeekBar sbFactor;

  @NonNull
  public final SeekBar sbRadius;

  @NonNull
  public final TextView tvFactorDot;

  @NonNull
  public final TextView tvFactorLabel;

  @NonNull
  public final TextView tvFactorMax;

  @NonNull
  public final TextView tvFactorMin;

  @NonNull
  public final TextView tvPageNo;

  @NonNull
  public final TextView tvRadiusDot;

  @NonNull
  public final TextView tvRadiusLabel;

  @NonNull
  public final TextView tvRadiusMax;

  @NonNull
  public final TextView tvRadiusMin;

  @NonNull
  public final TextView txtTitle;

  private ActivityMagnifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout clTools,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgShare, @NonNull LouperView ivMagnifier, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ProgressBar progressBar, @NonNull SeekBar sbFactor,
      @NonNull SeekBar sbRadius, @NonNull TextView tvFactorDot, @NonNull TextView tvFactorLabel,
      @NonNull TextView tvFactorMax, @NonNull TextView tvFactorMin, @NonNull TextView tvPageNo,
      @NonNull TextView tvRadiusDot, @NonNull TextView tvRadiusLabel,
      @NonNull TextView tvRadiusMax, @NonNull TextView tvRadiusMin, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clTools = clTools;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.ivMagnifier = ivMagnifier;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.progressBar = progressBar;
    this.sbFactor = sbFactor;
    this.sbRadius = sbRadius;
    this.tvFactorDot = tvFactorDot;
    this.tvFactorLabel = tvFactorLabel;
    this.tvFactorMax = tvFactorMax;
    this.tvFactorMin = tvFactorMin;
    this.tvPageNo = tvPageNo;
    this.tvRadiusDot = tvRadiusDot;
    this.tvRadiusLabel = tvRadiusLabel;
    this.tvRadiusMax = tvRadiusMax;
    this.tvRadiusMin = tvRadiusMin;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout parameters unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root; the parent is
    // still used to build layout parameters.
    View root = inflater.inflate(R.layout.activity_magnifier, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagnifierBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing view's id.
    // Example: if tvPageNo and txtTitle are both gone, tvPageNo comes earlier and is the one
    // named.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself. Assigning to
      // a typed local makes a view of the wrong class throw ClassCastException.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clTools;
      ConstraintLayout clTools = ViewBindings.findChildViewById(rootView, id);
      if (clTools == null) {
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

      id = R.id.ivMagnifier;
      // No included layouts appear here, so every found view, this custom one included, is stored
      // directly without a nested bind.
      LouperView ivMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifier == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sbFactor;
      SeekBar sbFactor = ViewBindings.findChildViewById(rootView, id);
      if (sbFactor == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      SeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.tvFactorDot;
      TextView tvFactorDot = ViewBindings.findChildViewById(rootView, id);
      if (tvFactorDot == null) {
        break missingId;
      }

      id = R.id.tvFactorLabel;
      TextView tvFactorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFactorLabel == null) {
        break missingId;
      }

      id = R.id.tvFactorMax;
      TextView tvFactorMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFactorMax == null) {
        break missingId;
      }

      id = R.id.tvFactorMin;
      TextView tvFactorMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFactorMin == null) {
        break missingId;
      }

      id = R.id.tvPageNo;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      id = R.id.tvRadiusDot;
      TextView tvRadiusDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusDot == null) {
        break missingId;
      }

      id = R.id.tvRadiusLabel;
      TextView tvRadiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusLabel == null) {
        break missingId;
      }

      id = R.id.tvRadiusMax;
      TextView tvRadiusMax = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusMax == null) {
        break missingId;
      }

      id = R.id.tvRadiusMin;
      TextView tvRadiusMin = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusMin == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast requires the layout's top view to be a
      // ConstraintLayout.
      return new ActivityMagnifierBinding((ConstraintLayout) rootView, bannerContainer, clTools,
          headerLayout, imgBack, imgShare, ivMagnifier, ivNext, ivPrevious, progressBar, sbFactor,
          sbRadius, tvFactorDot, tvFactorLabel, tvFactorMax, tvFactorMin, tvPageNo, tvRadiusDot,
          tvRadiusLabel, tvRadiusMax, tvRadiusMin, txtTitle);
    }
    // Converts the numeric id into its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
