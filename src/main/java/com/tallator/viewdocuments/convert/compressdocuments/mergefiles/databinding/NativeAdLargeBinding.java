/*
 * Binds the native_ad_large layout to an ad container frame, two Guidelines and the
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up adFrameLarge, left and
 * right as children and reports the first absent one by resource name. The root serves both as
 * getRoot and as the nativeAdView field.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class NativeAdLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLarge;

  /**
   * left and right are Guideline children, found by id like any other view, so the layout must
   * declare both.
   */
  @NonNull
  public final Guideline left;

  @NonNull
  public final ConstraintLayout nativeAdView;

  @NonNull
  public final Guideline right;

  private NativeAdLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLarge, @NonNull Guideline left,
      @NonNull ConstraintLayout nativeAdView, @NonNull Guideline right) {
    this.rootView = rootView;
    this.adFrameLarge = adFrameLarge;
    this.left = left;
    this.nativeAdView = nativeAdView;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but detached, then attaches by hand only on
    // request, with a non-null parent required.
    View root = inflater.inflate(R.layout.native_ad_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adFrameLarge;
      FrameLayout adFrameLarge = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLarge == null) {
        break missingId;
      }

      // If adFrameLarge is found but left is not, the block breaks with id equal to R.id.left and
      // right is never searched.
      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The root itself is the nativeAdView, so it is cast rather than searched for. This step
      // does not change id, so a later break still reports right.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      return new NativeAdLargeBinding((ConstraintLayout) rootView, adFrameLarge, left,
          nativeAdView, right);
    }
    // Converts the stored id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
