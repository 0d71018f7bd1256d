package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for rate_us_dialog; the message and the rate button's text follow the rating.
 */
public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of these four is optional; bind throws unless finishBtn, rate, ratingBar and txtMsg all
   * exist under the root.
   */
  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView rate;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView txtMsg;

  private RateUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView finishBtn,
      @NonNull TextView rate, @NonNull RatingBar ratingBar, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.rate = rate;
    this.ratingBar = ratingBar;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves out the LayoutParams the root's layout_width and layout_height would
    // give.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run finishBtn, rate, ratingBar, txtMsg; with rate and txtMsg both missing, only
      // rate is reported.
      id = R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The result is cast to RatingBar on assignment, so a view with this id of another type
      // throws ClassCastException rather than breaking out.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new RateUsDialogBinding((ConstraintLayout) rootView, finishBtn, rate, ratingBar,
          txtMsg);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id in full, ending for example in :id/ratingBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
