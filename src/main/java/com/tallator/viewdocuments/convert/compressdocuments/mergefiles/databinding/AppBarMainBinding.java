package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for app_bar_main, the header row, search box and content of MainActivity. The
 * content is an included layout, so its views are reached through contentMain.
 */
public final class AppBarMainBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backpress;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSort;

  /**
   * This is the platform android.widget.SearchView, so its API applies to this field.
   */
  @NonNull
  public final SearchView materialSearchView;

  @NonNull
  public final TextView pros;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; only bind builds it, after all eleven children have been found.
   */
  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView backpress,
      @NonNull ContentMainBinding contentMain, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgGrid, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSort, @NonNull SearchView materialSearchView, @NonNull TextView pros,
      @NonNull LinearLayout toolbarContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backpress = backpress;
    this.contentMain = contentMain;
    this.headerLayout = headerLayout;
    this.imgDrawer = imgDrawer;
    this.imgGrid = imgGrid;
    this.imgSearch = imgSearch;
    this.imgSort = imgSort;
    this.materialSearchView = materialSearchView;
    this.pros = pros;
    this.toolbarContainer = toolbarContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, so callers need no cast to use LinearLayout members.
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.backpress;
      ImageView backpress = ViewBindings.findChildViewById(rootView, id);
      if (backpress == null) {
        break missingId;
      }

      id = R.id.contentMain;
      // Looked up as a plain View, because the include's root is passed to ContentMainBinding.bind
      // rather than stored.
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The included layout is bound on its own and throws if it lacks one of its views.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      // Reached only after the include has bound, so a fault inside contentMain is reported before
      // any later missing id here.
      id = R.id.headerLayout;
      // A view under this id that is not a ConstraintLayout throws ClassCastException here rather
      // than breaking out.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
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

      id = R.id.materialSearchView;
      SearchView materialSearchView = ViewBindings.findChildViewById(rootView, id);
      if (materialSearchView == null) {
        break missingId;
      }

      id = R.id.pros;
      // Held as a TextView, so any TextView subclass under this id binds.
      TextView pros = ViewBindings.findChildViewById(rootView, id);
      if (pros == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new AppBarMainBinding((LinearLayout) rootView, backpress, binding_contentMain,
          headerLayout, imgDrawer, imgGrid, imgSearch, imgSort, materialSearchView, pros,
          toolbarContainer, txtTitle);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named. getResourceName would throw
    // Resources.NotFoundException for an id outside R.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
