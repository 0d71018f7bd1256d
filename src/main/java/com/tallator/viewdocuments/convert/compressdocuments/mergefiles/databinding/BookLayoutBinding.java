package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for book_layout, the book-mode guide shown over the camera. Only the root is exposed,
 * so no child ids are checked.
 */
public final class BookLayoutBinding implements ViewBinding {
  /**
   * This is the sole field, so getRoot is the only way to reach any view of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private BookLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the null check is the only guard before the cast.
    if (rootView == null) {
      // The annotation is not enforced at run time, and casting null succeeds, so without this
      // check getRoot could return null.
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new BookLayoutBinding((ConstraintLayout) rootView);
  }
}
