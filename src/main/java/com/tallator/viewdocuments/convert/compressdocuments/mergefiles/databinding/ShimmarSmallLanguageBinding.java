/*
 * Binds the shimmar_small_language layout, rooted in a NativeAdView, to fields for its advertiser
 * and headline text views, its call-to-action MaterialButton and the ads text view. The inflate
 * overloads build the tree and defer to bind. bind finds all four views by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ShimmarSmallLanguageBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView ads;

  private ShimmarSmallLanguageBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull MaterialButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull TextView ads) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.ads = ads;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmarSmallLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmarSmallLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout parameters. addView does the attaching, so attachToParent
    // true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.shimmar_small_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmarSmallLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order advertiser, call to action, headline, ads, and the first null one is
    // reported. For example, if only ads is missing, the earlier lookups all succeed and the
    // message names ads.
    missingId: {
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, R.id.ad_advertiser);
      if (adAdvertiser == null) {
        id = R.id.ad_advertiser;
        break missingId;
      }

      // If the view under ad_call_to_action is not a MaterialButton, this generic assignment
      // throws ClassCastException instead of giving the missing-view error.
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, R.id.ad_call_to_action);
      if (adCallToAction == null) {
        id = R.id.ad_call_to_action;
        break missingId;
      }

      TextView adHeadline = ViewBindings.findChildViewById(rootView, R.id.ad_headline);
      if (adHeadline == null) {
        id = R.id.ad_headline;
        break missingId;
      }

      TextView ads = ViewBindings.findChildViewById(rootView, R.id.ads);
      if (ads == null) {
        id = R.id.ads;
        break missingId;
      }

      return new ShimmarSmallLanguageBinding((NativeAdView) rootView, adAdvertiser, adCallToAction,
          adHeadline, ads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
