/*
 * Connects the activity_subscription layout to typed fields so callers can reach its views without
 * looking them up. Both inflate overloads build the view tree from R.layout.activity_subscription
 * and pass its root to bind. bind looks up each required child by ID and stops at the first one
 * that is absent. If all are found, it hands them to the private constructor. The resulting object
 * holds the NestedScrollView root and sixteen child views, and none of its fields change after
 * construction.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final LinearLayout featureRow1;

  @NonNull
  public final LinearLayout featureRow2;

  @NonNull
  public final LinearLayout featureRow3;

  @NonNull
  public final LinearLayout featuresTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final LinearLayout monthyPackage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout weeklyPackage;

  @NonNull
  public final TextView weeklyPrice;

  @NonNull
  public final LinearLayout yearlyPackage;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivitySubscriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView closeButton, @NonNull MaterialButton continueButton,
      @NonNull TextView disclaimerText, @NonNull LinearLayout featureRow1,
      @NonNull LinearLayout featureRow2, @NonNull LinearLayout featureRow3,
      @NonNull LinearLayout featuresTitle, @NonNull ImageView headerIcon,
      @NonNull TextView monthlyPrice, @NonNull LinearLayout monthyPackage,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull LinearLayout weeklyPackage, @NonNull TextView weeklyPrice,
      @NonNull LinearLayout yearlyPackage, @NonNull TextView yearlyPrice) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.disclaimerText = disclaimerText;
    this.featureRow1 = featureRow1;
    this.featureRow2 = featureRow2;
    this.featureRow3 = featureRow3;
    this.featuresTitle = featuresTitle;
    this.headerIcon = headerIcon;
    this.monthlyPrice = monthlyPrice;
    this.monthyPackage = monthyPackage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.weeklyPackage = weeklyPackage;
    this.weeklyPrice = weeklyPrice;
    this.yearlyPackage = yearlyPackage;
    this.yearlyPrice = yearlyPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from any parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params. Attaching is then done by hand,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    int id;
    // The successful path returns from inside this labeled block. Breaking out of it is the only
    // way to reach the error code below.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result is assigned without a type check, so a view of another class under this ID fails
      // with ClassCastException.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.feature_row_1;
      LinearLayout featureRow1 = ViewBindings.findChildViewById(rootView, id);
      if (featureRow1 == null) {
        break missingId;
      }

      id = R.id.feature_row_2;
      LinearLayout featureRow2 = ViewBindings.findChildViewById(rootView, id);
      if (featureRow2 == null) {
        break missingId;
      }

      id = R.id.feature_row_3;
      LinearLayout featureRow3 = ViewBindings.findChildViewById(rootView, id);
      if (featureRow3 == null) {
        break missingId;
      }

      id = R.id.features_title;
      LinearLayout featuresTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuresTitle == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthy_package;
      LinearLayout monthyPackage = ViewBindings.findChildViewById(rootView, id);
      if (monthyPackage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.weekly_package;
      LinearLayout weeklyPackage = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPackage == null) {
        break missingId;
      }

      id = R.id.weeklyPrice;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_package;
      LinearLayout yearlyPackage = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPackage == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root that is not a
      // NestedScrollView throws ClassCastException here instead.
      return new ActivitySubscriptionBinding((NestedScrollView) rootView, closeButton,
          continueButton, disclaimerText, featureRow1, featureRow2, featureRow3, featuresTitle,
          headerIcon, monthlyPrice, monthyPackage, subtitleText, titleText, weeklyPackage,
          weeklyPrice, yearlyPackage, yearlyPrice);
    }
    // Example: if every view up to continue_button exists but disclaimer_text does not, id is
    // R.id.disclaimer_text. getResourceName gives a name of the form package:id/disclaimer_text,
    // which becomes the end of the message. Because the lookups run in a fixed order, only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
