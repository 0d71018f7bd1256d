/*
 * Gives typed access to the fragment_all_docs layout, including a nested NativeAdMedBinding for
 * the included ad view. Both inflate overloads end in bind, which looks up ten children in a fixed
 * order. It builds the instance only when every one is found, and otherwise throws naming the
 * first missing ID. The fields are final, so a replaced view tree needs a new binding. Names such
 * as txtMerge also appear in other bindings, but each instance resolves them only inside its own
 * layout.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class FragmentAllDocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included ad layout, built by NativeAdMedBinding.bind on the view
   * found under adIncluded, not the view itself; its root is reached through getRoot.
   */
  @NonNull
  public final NativeAdMedBinding adIncluded;

  @NonNull
  public final ConstraintLayout clMergerLayout;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerAllFiles;

  /**
   * Kept as a plain View, so callers must cast it or look up its children themselves.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final TextView tvSelectFilesLabel;

  @NonNull
  public final TextView tvSelectedFiles;

  @NonNull
  public final AppCompatTextView txtMerge;

  @NonNull
  public final AppCompatTextView txtNoFile;

  private FragmentAllDocsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdMedBinding adIncluded, @NonNull ConstraintLayout clMergerLayout,
      @NonNull FrameLayout layoutFrame, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerAllFiles, @NonNull View topbar,
      @NonNull TextView tvSelectFilesLabel, @NonNull TextView tvSelectedFiles,
      @NonNull AppCompatTextView txtMerge, @NonNull AppCompatTextView txtNoFile) {
    this.rootView = rootView;
    this.adIncluded = adIncluded;
    this.clMergerLayout = clMergerLayout;
    this.layoutFrame = layoutFrame;
    this.progressBar = progressBar;
    this.recyclerAllFiles = recyclerAllFiles;
    this.topbar = topbar;
    this.tvSelectFilesLabel = tvSelectFilesLabel;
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
  public static FragmentAllDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params without attaching; attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_all_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllDocsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the error path, with id still holding the ID
    // searched last.
    missingId: {
      id = R.id.adIncluded;
      View adIncluded = ViewBindings.findChildViewById(rootView, id);
      if (adIncluded == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so a child missing inside the
      // included layout throws from NativeAdMedBinding.bind before the later lookups run.
      NativeAdMedBinding binding_adIncluded = NativeAdMedBinding.bind(adIncluded);

      id = R.id.clMergerLayout;
      ConstraintLayout clMergerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMergerLayout == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerAllFiles;
      RecyclerView recyclerAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllFiles == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvSelectFilesLabel;
      TextView tvSelectFilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFilesLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedFiles;
      TextView tvSelectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFiles == null) {
        break missingId;
      }

      id = R.id.txtMerge;
      AppCompatTextView txtMerge = ViewBindings.findChildViewById(rootView, id);
      if (txtMerge == null) {
        break missingId;
      }

      id = R.id.txtNoFile;
      AppCompatTextView txtNoFile = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFile == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root of
      // fragment_all_docs to be a ConstraintLayout.
      return new FragmentAllDocsBinding((ConstraintLayout) rootView, binding_adIncluded,
          clMergerLayout, layoutFrame, progressBar, recyclerAllFiles, topbar,
          tvSelectFilesLabel, tvSelectedFiles, txtMerge, txtNoFile);
    }
    // For example, if txtMerge is absent, id equals R.id.txtMerge here and the message ends with
    // its full resource name, in the form package:id/txtMerge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
