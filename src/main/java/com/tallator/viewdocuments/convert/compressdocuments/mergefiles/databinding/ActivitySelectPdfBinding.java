/*
 * Holds the seven child views of activity_select_pdf so callers reach them without repeated
 * lookups. inflate builds the view tree detached, adds it to a parent only on request, then hands
 * the root to bind. bind looks each child up by id in a fixed order and builds the instance only
 * once all of them are found. The fields are final and set once in the private constructor, so a
 * binding keeps the same views for its whole life. A missing child ends binding with an exception
 * that names it, instead of returning a partly filled object.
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

/**
 * Binding for activity_select_pdf, the PDF picker with its merge bar.
 */
public final class ActivitySelectPdfBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * A second ConstraintLayout found among the root's descendants, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clMergerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerAllFiles;

  @NonNull
  public final TextView tvSelectedFiles;

  @NonNull
  public final TextView txtMerge;

  @NonNull
  public final TextView txtNoFile;

  /**
   * Private, so bind is the only way to build one, and each argument has already been checked for
   * null there.
   */
  private ActivitySelectPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ConstraintLayout clMergerLayout,
      @NonNull ImageView imgBack, @NonNull RecyclerView recyclerAllFiles,
      @NonNull TextView tvSelectedFiles, @NonNull TextView txtMerge, @NonNull TextView txtNoFile) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clMergerLayout = clMergerLayout;
    this.imgBack = imgBack;
    this.recyclerAllFiles = recyclerAllFiles;
    this.tvSelectedFiles = tvSelectedFiles;
    this.txtMerge = txtMerge;
    this.txtNoFile = txtNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate still lets it create layout params for the root from that parent,
   * even though the root is not attached at that point.
   */
  @NonNull
  public static ActivitySelectPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPdfBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      // The generic result is cast to FrameLayout on assignment, so a view with this id but a
      // different type throws ClassCastException rather than giving null.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clMergerLayout;
      ConstraintLayout clMergerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMergerLayout == null) {
        break missingId;
      }

      // Example: if bannerContainer and clMergerLayout are found but imgBack is not, id still
      // holds R.id.imgBack at the break, the message names imgBack, and the later views are never
      // looked up.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerAllFiles;
      RecyclerView recyclerAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllFiles == null) {
        break missingId;
      }

      id = R.id.tvSelectedFiles;
      TextView tvSelectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFiles == null) {
        break missingId;
      }

      id = R.id.txtMerge;
      TextView txtMerge = ViewBindings.findChildViewById(rootView, id);
      if (txtMerge == null) {
        break missingId;
      }

      id = R.id.txtNoFile;
      TextView txtNoFile = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivitySelectPdfBinding((ConstraintLayout) rootView, bannerContainer,
          clMergerLayout, imgBack, recyclerAllFiles, tvSelectedFiles, txtMerge, txtNoFile);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Any failed lookup ends here, so a layout that loses one of these ids fails on the first bind
    // rather than later when the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
