package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for cam_header, the scanner's own header row with the flash, QR, grid and picture
 * size buttons.
 */
public final class CamHeaderBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlash;

  /**
   * AppBarMainBinding also uses the R.id.imgGrid name; each binding searches only under its own
   * root.
   */
  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final ImageView imgHd;

  @NonNull
  public final ImageView imgQr;

  /**
   * Private; bind creates it only after all four buttons are found.
   */
  private CamHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFlash,
      @NonNull ImageView imgGrid, @NonNull ImageView imgHd, @NonNull ImageView imgQr) {
    this.rootView = rootView;
    this.imgFlash = imgFlash;
    this.imgGrid = imgGrid;
    this.imgHd = imgHd;
    this.imgQr = imgQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cam_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgFlash;
      // Each lookup is typed ImageView; a view of another class under the id throws
      // ClassCastException here rather than breaking out.
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.imgGrid;
      ImageView imgGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.imgHd;
      ImageView imgHd = ViewBindings.findChildViewById(rootView, id);
      if (imgHd == null) {
        break missingId;
      }

      id = R.id.imgQr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new CamHeaderBinding((ConstraintLayout) rootView, imgFlash, imgGrid, imgHd, imgQr);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing button, in the order flash, grid, hd, qr.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
