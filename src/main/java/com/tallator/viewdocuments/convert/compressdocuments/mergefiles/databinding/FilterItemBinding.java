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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for filter_item, one row of the effects list; the circle's border marks the chosen
 * filter.
 */
public final class FilterItemBinding implements ViewBinding {
  /**
   * All fields are non-null once bind returns, and the binding keeps no other state.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circularImage;

  @NonNull
  public final TextView txtFilterName;

  private FilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circularImage, @NonNull TextView txtFilterName) {
    this.rootView = rootView;
    this.circularImage = circularImage;
    this.txtFilterName = txtFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with a null parent, the root's layout_width and layout_height are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.circularImage;
      // The lookup result is cast to CircleImageView on assignment; a view with this id of another
      // type throws ClassCastException instead of breaking out.
      CircleImageView circularImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImage == null) {
        break missingId;
      }

      id = R.id.txtFilterName;
      // Only the first missing id is reported, since each check breaks out before the next lookup.
      TextView txtFilterName = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FilterItemBinding((ConstraintLayout) rootView, circularImage, txtFilterName);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time, not on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
