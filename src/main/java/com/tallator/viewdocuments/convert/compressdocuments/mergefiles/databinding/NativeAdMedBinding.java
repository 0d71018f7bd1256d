/*
 * Binds the native_ad_med layout to its medium ad container frame and the ConstraintLayout root.
 * Both inflate overloads end in bind. bind looks up adFrameMedium, throws naming it if absent, and
 * otherwise builds the binding. The root appears both as getRoot and as the nativeAdView field.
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

public final class NativeAdMedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameMedium;

  @NonNull
  public final ConstraintLayout nativeAdView;

  private NativeAdMedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameMedium, @NonNull ConstraintLayout nativeAdView) {
    this.rootView = rootView;
    this.adFrameMedium = adFrameMedium;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. Attaching happens below
    // only when attachToParent is true, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.native_ad_med, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdMedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // adFrameMedium is the one required child. If it is absent, the block breaks with this id
      // and the binding is not built.
      id = R.id.adFrameMedium;
      FrameLayout adFrameMedium = ViewBindings.findChildViewById(rootView, id);
      if (adFrameMedium == null) {
        break missingId;
      }

      // The root doubles as nativeAdView, and this cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout nativeAdView = (ConstraintLayout) rootView;

      return new NativeAdMedBinding((ConstraintLayout) rootView, adFrameMedium, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
