package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for dialog_layout_rename_file; progressBar shows while the new name is checked.
 */
public final class DialogLayoutRenameFileBinding implements ViewBinding {
  /**
   * Every field is assigned once in the constructor, and bind calls it only after all four lookups
   * succeed, so none of them is ever null.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSave;

  private DialogLayoutRenameFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull ProgressBar progressBar, @NonNull TextView txtCancel,
      @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.progressBar = progressBar;
    this.txtCancel = txtCancel;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own width and height attributes are not turned into
    // LayoutParams, so whatever the view is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRenameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_layout_rename_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRenameFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first gap, so when several views are missing
      // only the earliest one here is reported.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new DialogLayoutRenameFileBinding((ConstraintLayout) rootView, etName, progressBar,
          txtCancel, txtSave);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example
    // com.tallator.viewdocuments.convert.compressdocuments.mergefiles:id/txtSave.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
