/*
 * Binds the native_ad_list layout to its ad container frame and the ConstraintLayout root. inflate
 * optionally attaches the root to a parent and then calls bind. bind requires one child,
 * adFrameLarge, and throws with its resource name when that child is absent. The root is exposed
 * through getRoot and also as nativeAdView.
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

public final class NativeAdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameLarge;

  @NonNull
  public final ConstraintLayout nativeAdView;

  private NativeAdListBinding(@NonNull ConstraintLayout rootView,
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
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root matching layout params.
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id the exception can report.
      id = R.id.adFrameLarge;
      FrameLayout adFrameLarge = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLarge == null) {
        break missingId;
      }

      // nativeAdView is the root itself, cast rather than searched, because findChildViewById
      // looks only below the root.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      return new NativeAdListBinding((ConstraintLayout) rootView, adFrameLarge, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
