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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for content_main: the navigation host, the banner frame and the bottom navigation.
 * The host fragment has an id but is not a field, since the code reaches it through the
 * NavController.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutFrameMain;

  /**
   * Found under R.id.nav_view, which is spelled differently from the field, so search the layout
   * for nav_view.
   */
  @NonNull
  public final BottomNavigationView navView;

  /**
   * Private; bind builds it only once both children are found.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutFrameMain, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.layoutFrameMain = layoutFrameMain;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layoutFrameMain;
      // Checked first, so if both views are missing the message names layoutFrameMain.
      FrameLayout layoutFrameMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ContentMainBinding((ConstraintLayout) rootView, layoutFrameMain, navView);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // AppBarMainBinding binds this through its contentMain include, so a failure here also aborts
    // that binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
