package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for page_jump_dialog, which asks for a page number.
 */
public final class PageJumpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds whatever text was typed; nothing in this binding parses it or checks it against a page
   * count.
   */
  @NonNull
  public final EditText edtPageNo;

  @NonNull
  public final TextView txtOK;

  private PageJumpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtPageNo,
      @NonNull TextView txtOK) {
    this.rootView = rootView;
    this.edtPageNo = edtPageNo;
    this.txtOK = txtOK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageJumpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_width and layout_height are not applied, leaving sizing to
    // whatever the view is added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageJumpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.page_jump_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageJumpDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // edtPageNo is checked first, so if it and txtOK are both missing, only edtPageNo is named.
      id = R.id.edtPageNo;
      EditText edtPageNo = ViewBindings.findChildViewById(rootView, id);
      if (edtPageNo == null) {
        break missingId;
      }

      id = R.id.txtOK;
      TextView txtOK = ViewBindings.findChildViewById(rootView, id);
      if (txtOK == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new PageJumpDialogBinding((ConstraintLayout) rootView, edtPageNo, txtOK);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, with a resource name ending in :id/txtOK or
    // :id/edtPageNo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
