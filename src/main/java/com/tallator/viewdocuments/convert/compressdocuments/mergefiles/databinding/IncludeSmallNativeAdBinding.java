/*
 * Binds the include_small_native_ad layout to an immutable object exposing its root
 * ConstraintLayout and four required children as typed, non-null fields. Each inflate overload
 * funnels into bind, which is the only caller of the private constructor and throws instead of
 * returning when any child is absent.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class IncludeSmallNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainerSmall;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayoutSmall;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerSmall;

  private IncludeSmallNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainerSmall, @NonNull CardView cardView,
      @NonNull FrameLayout frameLayoutSmall, @NonNull ShimmerFrameLayout shimmerContainerSmall) {
    this.rootView = rootView;
    this.adContainerSmall = adContainerSmall;
    this.cardView = cardView;
    this.frameLayoutSmall = frameLayoutSmall;
    this.shimmerContainerSmall = shimmerContainerSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root rather than the parent, and
    // layout params still come from parent when one is given; attachToParent is applied by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.include_small_native_ad, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: with frameLayoutSmall and shimmerContainerSmall both absent,
      // id still holds frameLayoutSmall's value when the block is left, so that name is reported.
      id = R.id.adContainerSmall;
      ConstraintLayout adContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSmall == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameLayoutSmall;
      FrameLayout frameLayoutSmall = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSmall == null) {
        break missingId;
      }

      id = R.id.shimmerContainerSmall;
      ShimmerFrameLayout shimmerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerSmall == null) {
        break missingId;
      }

      return new IncludeSmallNativeAdBinding((ConstraintLayout) rootView, adContainerSmall,
          cardView, frameLayoutSmall, shimmerContainerSmall);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
