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
 * Binding for save_exit_dialog, asked when leaving with unsaved changes.
 */
public final class SaveExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both views must exist; bind throws if either applyTheme or cancel is absent.
   */
  @NonNull
  public final TextView applyTheme;

  @NonNull
  public final TextView cancel;

  private SaveExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTheme,
      @NonNull TextView cancel) {
    this.rootView = rootView;
    this.applyTheme = applyTheme;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_width and layout_height are not applied when there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.save_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveExitDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // applyTheme is checked before cancel, so with both missing, only applyTheme is named.
      id = R.id.applyTheme;
      TextView applyTheme = ViewBindings.findChildViewById(rootView, id);
      if (applyTheme == null) {
        break missingId;
      }

      id = R.id.cancel;
      // The id is R.id.cancel exactly; a txtCancel id as used in other dialogs would not match.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new SaveExitDialogBinding((ConstraintLayout) rootView, applyTheme, cancel);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure comes at bind time and names the id, ending for example in :id/cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
