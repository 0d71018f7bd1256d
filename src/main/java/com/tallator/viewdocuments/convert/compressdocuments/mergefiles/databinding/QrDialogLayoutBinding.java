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
 * Binding for qr_dialog_layout, which shows a scanned QR code's text.
 */
public final class QrDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOpenUrl;

  /**
   * All three views are required; bind fails for a layout without txtOpenUrl even if the caller
   * hides or ignores it.
   */
  @NonNull
  public final TextView txtText;

  private QrDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtOpenUrl, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtOpenUrl = txtOpenUrl;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's width and height attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.qr_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order decides the message: txtCancel, then txtOpenUrl, then txtText, and only the first
      // missing one is named.
      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtOpenUrl;
      TextView txtOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenUrl == null) {
        break missingId;
      }

      id = R.id.txtText;
      // A view with this id that is not a TextView throws ClassCastException on assignment instead
      // of breaking out.
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new QrDialogLayoutBinding((ConstraintLayout) rootView, txtCancel, txtOpenUrl, txtText);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The error fires at bind time and names the id in full, ending for example in :id/txtText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
