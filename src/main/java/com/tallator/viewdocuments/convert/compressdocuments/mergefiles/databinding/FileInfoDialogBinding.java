package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for file_info_dialog, which lists a file's name, folder, size and date.
 */
public final class FileInfoDialogBinding implements ViewBinding {
  /**
   * The five views are final and non-null: the constructor is private and reached only from bind,
   * once every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFileDate;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFilePath;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtOK;

  private FileInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtFileDate,
      @NonNull TextView txtFileName, @NonNull TextView txtFilePath, @NonNull TextView txtFileSize,
      @NonNull TextView txtOK) {
    this.rootView = rootView;
    this.txtFileDate = txtFileDate;
    this.txtFileName = txtFileName;
    this.txtFilePath = txtFilePath;
    this.txtFileSize = txtFileSize;
    this.txtOK = txtOK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_width and layout_height, so whoever shows the view
    // sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.file_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks stop at the first missing id, so a layout lacking both txtFileDate and txtOK
      // reports only txtFileDate.
      id = R.id.txtFileDate;
      TextView txtFileDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFileDate == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFilePath;
      TextView txtFilePath = ViewBindings.findChildViewById(rootView, id);
      if (txtFilePath == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtOK;
      TextView txtOK = ViewBindings.findChildViewById(rootView, id);
      // txtOK is matched by exact name; an id spelled txtOk in the layout would not be found here.
      if (txtOK == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FileInfoDialogBinding((ConstraintLayout) rootView, txtFileDate, txtFileName,
          txtFilePath, txtFileSize, txtOK);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException names the view with a name ending in :id/txtFileName, so the
    // failure shows at bind time and not on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
