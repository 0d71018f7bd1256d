/*
 * Binds the native_ad_large_new layout to its ad container frame and its ConstraintLayout root.
 * inflate optionally attaches the root and calls bind. bind needs only adFrameLarge as a child and
 * throws with its resource name if it is absent. The root is stored both as rootView and as
 * nativeAdView.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class NativeAdLargeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLarge;

  @NonNull
  public final ConstraintLayout nativeAdView;

  private NativeAdLargeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameLarge, @NonNull ConstraintLayout nativeAdView) {
    this.rootView = rootView;
    this.adFrameLarge = adFrameLarge;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attachToParent decides the addView below. A null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.native_ad_large_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLargeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // adFrameLarge is the only child searched for, so a break here always reports this id.
      id = R.id.adFrameLarge;
      FrameLayout adFrameLarge = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLarge == null) {
        break missingId;
      }

      // The root itself is the nativeAdView and needs no lookup. A root of another type fails at
      // this cast with ClassCastException.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      return new NativeAdLargeNewBinding((ConstraintLayout) rootView, adFrameLarge, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
