/*
 * Binds the fragment_scanner layout. It inflates or receives the layout's root view, looks up
 * twenty-one required views beneath it by ID, and keeps them in public final fields alongside the
 * root. Four of those views are roots of included layouts, so bind() wraps each in its own binding
 * class (BookLayoutBinding, CamGridBinding, CamHeaderBinding, IdCardLayoutBinding) instead of
 * storing the raw view. Both inflate() overloads end in bind(), which is the one place the lookups
 * happen; the private constructor only stores what bind() found. If any required view is absent,
 * bind() throws rather than returning a partly filled binding.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils.ViewFinderOverlay;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). bind() casts the incoming root to ConstraintLayout, so a
   * layout whose root has any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Holds the binding for the included layout found under R.id.bookLayout, not the view itself;
   * its inner views are reached through that object's own fields.
   */
  @NonNull
  public final BookLayoutBinding bookLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout camLayout;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final ConstraintLayout forwardLayout;

  @NonNull
  public final CamGridBinding gridLayout;

  @NonNull
  public final CamHeaderBinding headerLayout;

  @NonNull
  public final IdCardLayoutBinding idCardLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ProgressBar multiProgressBar;

  @NonNull
  public final ImageView mySquare;

  @NonNull
  public final ViewFinderOverlay overlay;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView txtBack;

  @NonNull
  public final TextView txtCountImages;

  @NonNull
  public final AppCompatTextView txtFiles;

  @NonNull
  public final AppCompatTextView txtGallery;

  @NonNull
  public final AppCompatTextView txtMultiplePages;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Called only from bind(), after every argument has been checked non-null. It does no checks of
   * its own and just stores the references.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull BookLayoutBinding bookLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout camLayout,
      @NonNull CircleImageView circleImage, @NonNull FloatingActionButton fabCamera,
      @NonNull ConstraintLayout forwardLayout, @NonNull CamGridBinding gridLayout,
      @NonNull CamHeaderBinding headerLayout, @NonNull IdCardLayoutBinding idCardLayout,
      @NonNull ImageView imgNext, @NonNull ProgressBar multiProgressBar,
      @NonNull ImageView mySquare, @NonNull ViewFinderOverlay overlay,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView txtBack,
      @NonNull TextView txtCountImages, @NonNull AppCompatTextView txtFiles,
      @NonNull AppCompatTextView txtGallery, @NonNull AppCompatTextView txtMultiplePages,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bookLayout = bookLayout;
    this.bottomLayout = bottomLayout;
    this.camLayout = camLayout;
    this.circleImage = circleImage;
    this.fabCamera = fabCamera;
    this.forwardLayout = forwardLayout;
    this.gridLayout = gridLayout;
    this.headerLayout = headerLayout;
    this.idCardLayout = idCardLayout;
    this.imgNext = imgNext;
    this.multiProgressBar = multiProgressBar;
    this.mySquare = mySquare;
    this.overlay = overlay;
    this.tabLayout = tabLayout;
    this.txtBack = txtBack;
    this.txtCountImages = txtCountImages;
    this.txtFiles = txtFiles;
    this.txtGallery = txtGallery;
    this.txtMultiplePages = txtMultiplePages;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_width and layout_height are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because the parent is only used to build
    // LayoutParams for the root. Attaching is done by hand below so that bind() still receives the
    // layout's own root rather than the parent. A true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the labeled block it names exactly the view
    // that was not found.
    int id;
    // Each lookup leaves this block on null and skips the constructor, so the return is reached
    // only when all twenty-one lookups succeed.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches rather than throwing.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bookLayout;
      View bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }
      // The null check above must run first because the nested binding needs a real view. The
      // included layout's own views are then looked up beneath this child, not beneath the
      // fragment root.
      BookLayoutBinding binding_bookLayout = BookLayoutBinding.bind(bookLayout);

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camLayout;
      FrameLayout camLayout = ViewBindings.findChildViewById(rootView, id);
      if (camLayout == null) {
        break missingId;
      }

      id = R.id.circleImage;
      CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.fabCamera;
      FloatingActionButton fabCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.forwardLayout;
      ConstraintLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      View gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }
      CamGridBinding binding_gridLayout = CamGridBinding.bind(gridLayout);

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      CamHeaderBinding binding_headerLayout = CamHeaderBinding.bind(headerLayout);

      // IdCardLayoutBinding.bind() takes the view found here as its own root and its idCardLayout
      // field, so this child and that field are the same object.
      id = R.id.idCardLayout;
      View idCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }
      IdCardLayoutBinding binding_idCardLayout = IdCardLayoutBinding.bind(idCardLayout);

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.multiProgressBar;
      ProgressBar multiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (multiProgressBar == null) {
        break missingId;
      }

      id = R.id.mySquare;
      ImageView mySquare = ViewBindings.findChildViewById(rootView, id);
      if (mySquare == null) {
        break missingId;
      }

      id = R.id.overlay;
      ViewFinderOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtBack;
      AppCompatTextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txtCountImages;
      TextView txtCountImages = ViewBindings.findChildViewById(rootView, id);
      if (txtCountImages == null) {
        break missingId;
      }

      id = R.id.txtFiles;
      AppCompatTextView txtFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtFiles == null) {
        break missingId;
      }

      id = R.id.txtGallery;
      AppCompatTextView txtGallery = ViewBindings.findChildViewById(rootView, id);
      if (txtGallery == null) {
        break missingId;
      }

      id = R.id.txtMultiplePages;
      AppCompatTextView txtMultiplePages = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiplePages == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The four nested slots receive the wrapping bindings, not the raw included views.
      return new FragmentScannerBinding((ConstraintLayout) rootView, bannerContainer,
          binding_bookLayout, bottomLayout, camLayout, circleImage, fabCamera, forwardLayout,
          binding_gridLayout, binding_headerLayout, binding_idCardLayout, imgNext,
          multiProgressBar, mySquare, overlay, tabLayout, txtBack, txtCountImages, txtFiles,
          txtGallery, txtMultiplePages, viewFinder);
    }
    // Reached only through a break. For example, if imgNext is absent, id is left at R.id.imgNext,
    // getResourceName returns a name of the form package:id/imgNext, and the message is "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
