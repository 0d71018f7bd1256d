package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for cam_grid, the grid lines drawn over the camera. Only the root is exposed, so no
 * child ids are checked.
 */
public final class CamGridBinding implements ViewBinding {
  /**
   * This is the sole field; views inside the grid are reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  private CamGridBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes stay unapplied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cam_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamGridBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the null check is the only guard before the cast.
    if (rootView == null) {
      // Casting null to FrameLayout would succeed, so this check is what keeps getRoot non-null.
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new CamGridBinding((FrameLayout) rootView);
  }
}
