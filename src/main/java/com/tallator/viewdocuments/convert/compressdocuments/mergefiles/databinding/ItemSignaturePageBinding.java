/*
 * Binds the item_signature_page layout to typed fields for a bitmap image, a close icon and a page
 * label. The inflate overloads inflate without attaching, add the root to the parent only on
 * request and then call bind. bind resolves the three children in order and throws with the
 * resource name of the first one it cannot find. The root must be a ConstraintLayout.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ItemSignaturePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBitmap;

  /**
   * Typed as AppCompatImageView, so the layout's imgClose child must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextView txtPage;

  private ItemSignaturePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBitmap, @NonNull AppCompatImageView imgClose,
      @NonNull TextView txtPage) {
    this.rootView = rootView;
    this.imgBitmap = imgBitmap;
    this.imgClose = imgClose;
    this.txtPage = txtPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignaturePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignaturePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root get layout params of the parent's type. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_signature_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignaturePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is imgBitmap, imgClose, txtPage, and id always holds the id last searched for. A
    // null result breaks out at once, so later children are not searched.
    missingId: {
      id = R.id.imgBitmap;
      ImageView imgBitmap = ViewBindings.findChildViewById(rootView, id);
      if (imgBitmap == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // findChildViewById is generic, so the cast to AppCompatImageView happens at this
      // assignment. A child of another class throws ClassCastException here, not the missing-view
      // exception.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtPage;
      TextView txtPage = ViewBindings.findChildViewById(rootView, id);
      if (txtPage == null) {
        break missingId;
      }

      return new ItemSignaturePageBinding((ConstraintLayout) rootView, imgBitmap, imgClose, txtPage);
    }
    // Reached only through a break, with id set to the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
