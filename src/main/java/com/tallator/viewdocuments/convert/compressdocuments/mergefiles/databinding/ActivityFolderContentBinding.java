/*
 * Holds typed references to the views of the folder-content layout, so screen code can use them
 * without repeated lookups. The inflate methods build the view tree from the layout resource and
 * pass it to bind, which finds each required child by id and wraps the included ad section in its
 * own binding. If any view is missing, bind throws instead of returning a half-filled object, so
 * every public field is non-null once construction succeeds.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ActivityFolderContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * Despite its image-style name, the layout holds a TextView here, and code that casts it to an
   * image view fails at run time.
   */
  @NonNull
  public final TextView imgSavePdf;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final FrameLayout layoutFrame;

  /**
   * A binding for the included layout, not a plain view; reach its children through its own
   * fields.
   */
  @NonNull
  public final NativeAdMedBinding nativeAdLayout;

  @NonNull
  public final RecyclerView recyclerFiles;

  /**
   * Typed as a plain View, so the layout may use any view class here and the lookup still
   * succeeds.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final TextView txtTitle;

  private ActivityFolderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgBack,
      @NonNull TextView imgSavePdf, @NonNull ImageView imgShare, @NonNull FrameLayout layoutFrame,
      @NonNull NativeAdMedBinding nativeAdLayout, @NonNull RecyclerView recyclerFiles,
      @NonNull View topbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.imgSavePdf = imgSavePdf;
    this.imgShare = imgShare;
    this.layoutFrame = layoutFrame;
    this.nativeAdLayout = nativeAdLayout;
    this.recyclerFiles = recyclerFiles;
    this.topbar = topbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself and not the parent; attaching
    // happens below. Passing the parent still lets the inflater build fitting layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_folder_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break carries out the id that failed. Example: if
    // imgShare and txtTitle are both absent, imgShare is checked first and is the one reported.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSavePdf;
      TextView imgSavePdf = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePdf == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and may throw for one of them.
      NativeAdMedBinding binding_nativeAdLayout = NativeAdMedBinding.bind(nativeAdLayout);

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityFolderContentBinding((ConstraintLayout) rootView, headerLayout, imgBack,
          imgSavePdf, imgShare, layoutFrame, binding_nativeAdLayout, recyclerFiles, topbar,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
