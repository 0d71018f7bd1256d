/*
 * Binds the shimmer_layout_banner layout, whose root is a ShimmerFrameLayout, without referencing
 * any child views, so getRoot is the only access it gives. The inflate overloads build the tree
 * and call bind.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ShimmerLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerLayoutBannerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBannerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so the null case is
    // rejected here. A non-null root of another class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerLayoutBannerBinding((ShimmerFrameLayout) rootView);
  }
}
