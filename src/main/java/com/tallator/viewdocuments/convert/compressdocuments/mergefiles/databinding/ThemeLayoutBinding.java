/*
 * Binds the theme_layout layout, whose root is a single SwitchCompat, and exposes that view both
 * through getRoot and as switchTheme. Inflation ends in bind, which performs no lookups.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  /**
   * This is the same object as the root, because bind passes the one cast view to both constructor
   * parameters.
   */
  @NonNull
  public final SwitchCompat switchTheme;

  private ThemeLayoutBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat switchTheme) {
    this.rootView = rootView;
    this.switchTheme = switchTheme;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass both casts as null, so it is rejected here. A non-null root that is
    // not a SwitchCompat throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchCompat switchTheme = (SwitchCompat) rootView;

    return new ThemeLayoutBinding((SwitchCompat) rootView, switchTheme);
  }
}
