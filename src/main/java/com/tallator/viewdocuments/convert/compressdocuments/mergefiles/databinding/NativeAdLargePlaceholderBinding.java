/*
 * Binds the native_ad_large_placeholder layout, a ShimmerFrameLayout root holding two
 * ConstraintLayouts and five plain views, to typed fields. The inflate overloads pass the inflated
 * root to bind. bind looks up all seven children in a fixed order and throws, naming the first one
 * it cannot find. It casts the root to ShimmerFrameLayout only when every child is present.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class NativeAdLargePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayoutNew;

  /**
   * view1 through view6 are typed as plain View, so any widget class with these ids passes the
   * assignment. Only presence is checked.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view6;

  private NativeAdLargePlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayoutNew, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view6) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayoutNew = constraintLayoutNew;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLargePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLargePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is attached only when attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.native_ad_large_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLargePlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is constraintLayout7, constraintLayoutNew, view1, view2, view3, view4, view6. id
    // is reassigned before each search. If view3 is absent, the first four lookups succeed and the
    // break leaves id at R.id.view3, so view4 and view6 are not searched.
    missingId: {
      id = R.id.constraintLayout7;
      // Both ConstraintLayout lookups cast at assignment, so a child of another class with this id
      // throws ClassCastException instead of breaking out.
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayoutNew;
      ConstraintLayout constraintLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutNew == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root cast comes last, after all child lookups. A missing child is therefore reported
      // before a wrong root type would be.
      return new NativeAdLargePlaceholderBinding((ShimmerFrameLayout) rootView, constraintLayout7,
          constraintLayoutNew, view1, view2, view3, view4, view6);
    }
    // The exception names the resource, for example an entry ending in id/view3 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
