/*
 * Binds the native_ad_7b layout, whose root is an ad library NativeAdView, to fields for body
 * text, headline, a label and a call-to-action button. The inflate overloads feed the root into
 * bind. bind takes the root itself as the NativeAdView7b field, then looks up the four children in
 * order. The first one it cannot find is reported by resource name.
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

public final class NativeAd7bBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * Holds the same object that getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final NativeAdView NativeAdView7b;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView ads;

  private NativeAd7bBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView NativeAdView7b,
      @NonNull TextView adBody, @NonNull MaterialButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull TextView ads) {
    this.rootView = rootView;
    this.NativeAdView7b = NativeAdView7b;
    this.adBody = adBody;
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
  public static NativeAd7bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAd7bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached below just when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_7b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAd7bBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is this view itself, so no child lookup is done. findChildViewById searches below
      // the root, not the root. No id is set before this cast, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      NativeAdView NativeAdView7b = (NativeAdView) rootView;

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // This is the last of four lookups. If ad_body, ad_call_to_action and ad_headline were found
      // but ads is not, id is R.id.ads when the block breaks.
      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      return new NativeAd7bBinding((NativeAdView) rootView, NativeAdView7b, adBody,
          adCallToAction, adHeadline, ads);
    }
    // Reports only the first absent view, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
