package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_onboarding: the pager, its three dots, the next button and the native
 * ad frame with its included placeholder.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotCenter;

  @NonNull
  public final ImageView dotLeft;

  @NonNull
  public final ImageView dotRight;

  /**
   * Holds the binding of the included layout, not a view; its root view is moreNativeAd.getRoot().
   */
  @NonNull
  public final IncludeSmallNativeAdBinding moreNativeAd;

  @NonNull
  public final FrameLayout nativeFrame;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind builds this, after every lookup and the included bind have succeeded.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dotCenter, @NonNull ImageView dotLeft, @NonNull ImageView dotRight,
      @NonNull IncludeSmallNativeAdBinding moreNativeAd, @NonNull FrameLayout nativeFrame,
      @NonNull TextView nextButton, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.dotCenter = dotCenter;
    this.dotLeft = dotLeft;
    this.dotRight = dotRight;
    this.moreNativeAd = moreNativeAd;
    this.nativeFrame = nativeFrame;
    this.nextButton = nextButton;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form with a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in this order, and the first missing view is the only one reported.
    missingId: {
      id = R.id.dotCenter;
      ImageView dotCenter = ViewBindings.findChildViewById(rootView, id);
      if (dotCenter == null) {
        break missingId;
      }

      id = R.id.dotLeft;
      ImageView dotLeft = ViewBindings.findChildViewById(rootView, id);
      if (dotLeft == null) {
        break missingId;
      }

      id = R.id.dotRight;
      ImageView dotRight = ViewBindings.findChildViewById(rootView, id);
      if (dotRight == null) {
        break missingId;
      }

      id = R.id.moreNativeAd;
      // Typed as plain View because it is only handed to the included binding; it is found by the
      // id this layout gives the include.
      View moreNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (moreNativeAd == null) {
        break missingId;
      }
      // The included layout is bound on its own and throws if it lacks one of its views.
      IncludeSmallNativeAdBinding binding_moreNativeAd = IncludeSmallNativeAdBinding.bind(moreNativeAd);

      // Reached only if the included bind succeeded; a broken include throws its own error first,
      // so a missing view below is not reported in the same run.
      id = R.id.nativeFrame;
      FrameLayout nativeFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeFrame == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, dotCenter, dotLeft,
          dotRight, binding_moreNativeAd, nativeFrame, nextButton, viewpager);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup; its name, in the form package:id/name, is put into the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
