package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_saved_files, the tabbed list of the files the tools produced.
 */
public final class ActivitySavedFilesBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, already typed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding rather than its view; reach its root through
   * adIncluded.getRoot().
   */
  @NonNull
  public final NativeAdMedBinding adIncluded;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSort;

  /**
   * This is the framework android.widget.SearchView, so the layout must inflate that class or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind constructs this, after all ten lookups and the included bind have succeeded.
   */
  private ActivitySavedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdMedBinding adIncluded, @NonNull FrameLayout frame,
      @NonNull ImageView imgBack, @NonNull ImageView imgGrid, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSort, @NonNull SearchView searchView, @NonNull TabLayout tabLayout,
      @NonNull View topbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adIncluded = adIncluded;
    this.frame = frame;
    this.imgBack = imgBack;
    this.imgGrid = imgGrid;
    this.imgSearch = imgSearch;
    this.imgSort = imgSort;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.topbar = topbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived LayoutParams for the root; pass the real parent through
    // the three-argument form to keep its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_saved_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in field order; the first missing view ends the block and is the only one
    // named.
    missingId: {
      id = R.id.adIncluded;
      // Plain View, since it is only passed on to the included binding; it is found by the id this
      // layout gives the include.
      View adIncluded = ViewBindings.findChildViewById(rootView, id);
      if (adIncluded == null) {
        break missingId;
      }
      // The included layout is bound on its own and throws if it lacks one of its views.
      NativeAdMedBinding binding_adIncluded = NativeAdMedBinding.bind(adIncluded);

      // Checked only after the included bind succeeds; a broken include throws from
      // NativeAdMedBinding.bind, so later missing views go unreported in that run.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgGrid;
      ImageView imgGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySavedFilesBinding((ConstraintLayout) rootView, binding_adIncluded, frame,
          imgBack, imgGrid, imgSearch, imgSort, searchView, tabLayout, topbar, viewPager);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id of the lookup that failed, in the form package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
