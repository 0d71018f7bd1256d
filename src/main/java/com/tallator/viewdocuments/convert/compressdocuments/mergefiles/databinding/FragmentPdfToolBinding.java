/*
 * Gives typed access to the fragment_pdf_tool layout, the most nested of these bindings: it holds
 * four include bindings (a large and a small native ad block and two selection blocks) beside
 * plain views. Both inflate overloads end in bind. It resolves fourteen children in field order,
 * building each include binding as soon as its view is found, and throws naming the first missing
 * ID. Several fields repeat names from the all-docs binding, but here they resolve only inside
 * fragment_pdf_tool.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class FragmentPdfToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found separately from the two native ad includes; its relation to them is
   * set by the layout, not by this class.
   */
  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clMergerLayout;

  /**
   * Binding for the large native ad include, produced by NativeAdLargeNewBinding.bind rather than
   * the small-ad binding used by includeNativeSmall.
   */
  @NonNull
  public final NativeAdLargeNewBinding includeNativeLarge;

  @NonNull
  public final NativeAdMedBinding includeNativeSmall;

  @NonNull
  public final RecyclerView pdfRecyclarView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * selectPdf and selectPdfConvert are separate includes with their own binding classes, each
   * bound from the view found under its ID.
   */
  @NonNull
  public final SelectPdfBinding selectPdf;

  @NonNull
  public final SelectPdfConvertBinding selectPdfConvert;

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

  private FragmentPdfToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adLayout, @NonNull FrameLayout bannerContainer,
      @NonNull ConstraintLayout clMergerLayout, @NonNull NativeAdLargeNewBinding includeNativeLarge,
      @NonNull NativeAdMedBinding includeNativeSmall, @NonNull RecyclerView pdfRecyclarView,
      @NonNull ScrollView scrollView, @NonNull SelectPdfBinding selectPdf,
      @NonNull SelectPdfConvertBinding selectPdfConvert, @NonNull View topbar,
      @NonNull TextView tvSelectFilesLabel, @NonNull TextView tvSelectedFiles,
      @NonNull AppCompatTextView txtMerge, @NonNull AppCompatTextView txtNoFile) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bannerContainer = bannerContainer;
    this.clMergerLayout = clMergerLayout;
    this.includeNativeLarge = includeNativeLarge;
    this.includeNativeSmall = includeNativeSmall;
    this.pdfRecyclarView = pdfRecyclarView;
    this.scrollView = scrollView;
    this.selectPdf = selectPdf;
    this.selectPdfConvert = selectPdfConvert;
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
  public static FragmentPdfToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes layout params; attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_pdf_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfToolBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to the ID just searched, which the error path
    // reports.
    missingId: {
      id = R.id.adLayout;
      ConstraintLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clMergerLayout;
      ConstraintLayout clMergerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMergerLayout == null) {
        break missingId;
      }

      id = R.id.includeNativeLarge;
      View includeNativeLarge = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeLarge == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, so its exception can surface
      // here before pdfRecyclarView or later fields are looked up.
      NativeAdLargeNewBinding binding_includeNativeLarge = NativeAdLargeNewBinding.bind(includeNativeLarge);

      id = R.id.includeNativeSmall;
      View includeNativeSmall = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeSmall == null) {
        break missingId;
      }
      NativeAdMedBinding binding_includeNativeSmall = NativeAdMedBinding.bind(includeNativeSmall);

      id = R.id.pdfRecyclarView;
      RecyclerView pdfRecyclarView = ViewBindings.findChildViewById(rootView, id);
      if (pdfRecyclarView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectPdf;
      View selectPdf = ViewBindings.findChildViewById(rootView, id);
      if (selectPdf == null) {
        break missingId;
      }
      // Check order matters for errors: if both selection includes were missing, only selectPdf is
      // reported because its lookup runs first.
      SelectPdfBinding binding_selectPdf = SelectPdfBinding.bind(selectPdf);

      id = R.id.selectPdfConvert;
      View selectPdfConvert = ViewBindings.findChildViewById(rootView, id);
      if (selectPdfConvert == null) {
        break missingId;
      }
      SelectPdfConvertBinding binding_selectPdfConvert = SelectPdfConvertBinding.bind(selectPdfConvert);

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

      // Reached only when all fourteen lookups succeeded; the cast requires the root of
      // fragment_pdf_tool to be a ConstraintLayout.
      return new FragmentPdfToolBinding((ConstraintLayout) rootView, adLayout, bannerContainer,
          clMergerLayout, binding_includeNativeLarge, binding_includeNativeSmall, pdfRecyclarView,
          scrollView, binding_selectPdf, binding_selectPdfConvert, topbar, tvSelectFilesLabel,
          tvSelectedFiles, txtMerge, txtNoFile);
    }
    // For example, a missing scrollView leaves id equal to R.id.scrollView, and the message ends
    // with its full name in the form package:id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
