package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

/**
 * Binding for activity_effects; txtWatermark is an AppCompatTextView so its top drawable can
 * be swapped through BaseActivity.setTopDrawable.
 */
public final class ActivityEffectsBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out already typed, so callers never cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final RecyclerView recyclerEffects;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtSignature;

  /**
   * Declared as AppCompatTextView, so the view inflated for this id must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtWatermark;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityEffectsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull ImageView imgBack, @NonNull ImageView imgFilter,
      @NonNull RecyclerView recyclerEffects, @NonNull TextView txtEdit,
      @NonNull TextView txtSignature, @NonNull AppCompatTextView txtWatermark) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgBack = imgBack;
    this.imgFilter = imgFilter;
    this.recyclerEffects = recyclerEffects;
    this.txtEdit = txtEdit;
    this.txtSignature = txtSignature;
    this.txtWatermark = txtWatermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams; use the three-argument
    // form to keep the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind gets the layout root and not the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEffectsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in this order, and only the first missing view is reported.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.recyclerEffects;
      // The generic lookup casts on assignment, so a wrong widget class fails here with
      // ClassCastException rather than a missing-view error.
      RecyclerView recyclerEffects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEffects == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtSignature;
      TextView txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      id = R.id.txtWatermark;
      AppCompatTextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityEffectsBinding((ConstraintLayout) rootView, btnDone, imgBack, imgFilter,
          recyclerEffects, txtEdit, txtSignature, txtWatermark);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // id is the lookup that failed; its resource name, in the form package:id/name, makes the
    // message point at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
