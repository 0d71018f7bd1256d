/*
 * Binds the language-selection layout into one object with a typed, non-null field for each
 * required view, including a nested binding for an included ad block. The inflate methods build
 * the tree and delegate to bind. bind can also wrap a tree that was inflated elsewhere. bind looks
 * up every child in a fixed order, and the first one that is absent stops it with an exception
 * naming that view's resource. Callers therefore either get a complete holder or an exception,
 * never a binding with null fields.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;

public final class ActivityLocalizationLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RadioButton rather than a plain text view, so its checked state is available to callers.
   */
  @NonNull
  public final RadioButton currentSelectedLanguage;

  @NonNull
  public final ConstraintLayout defaultCountryContainer;

  @NonNull
  public final EditText editTextSearch;

  /**
   * Typed as ImageFilterView from the ConstraintLayout utilities; the layout must use that class
   * or the typed lookup below fails.
   */
  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView languagesTextView;

  /**
   * A nested binding for the included layout, so its child views come from that object and not
   * from this one.
   */
  @NonNull
  public final IncludeSmallNativeAd1Binding moreNativeAd;

  @NonNull
  public final ConstraintLayout nativeFrame;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView selectLangTextView;

  @NonNull
  public final TextView systemDefault;

  @NonNull
  public final TextView textViewCurrentSelectedCountry;

  private ActivityLocalizationLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton currentSelectedLanguage,
      @NonNull ConstraintLayout defaultCountryContainer, @NonNull EditText editTextSearch,
      @NonNull ImageFilterView imageView, @NonNull TextView languagesTextView,
      @NonNull IncludeSmallNativeAd1Binding moreNativeAd, @NonNull ConstraintLayout nativeFrame,
      @NonNull ImageView nextButton, @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchIcon, @NonNull TextView selectLangTextView,
      @NonNull TextView systemDefault, @NonNull TextView textViewCurrentSelectedCountry) {
    this.rootView = rootView;
    this.currentSelectedLanguage = currentSelectedLanguage;
    this.defaultCountryContainer = defaultCountryContainer;
    this.editTextSearch = editTextSearch;
    this.imageView = imageView;
    this.languagesTextView = languagesTextView;
    this.moreNativeAd = moreNativeAd;
    this.nativeFrame = nativeFrame;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.searchIcon = searchIcon;
    this.selectLangTextView = selectLangTextView;
    this.systemDefault = systemDefault;
    this.textViewCurrentSelectedCountry = textViewCurrentSelectedCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalizationLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalizationLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by hand so the returned view is the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.activity_localization_languages, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalizationLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup records its id first, so leaving the block early tells the code below which
    // view was absent. When several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.currentSelectedLanguage;
      // findChildViewById searches below rootView and skips rootView itself. The result takes the
      // local variable's type, so a view of another class throws ClassCastException here.
      RadioButton currentSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.defaultCountryContainer;
      ConstraintLayout defaultCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultCountryContainer == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.languagesTextView;
      TextView languagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (languagesTextView == null) {
        break missingId;
      }

      id = R.id.moreNativeAd;
      View moreNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (moreNativeAd == null) {
        break missingId;
      }
      // The ad block is found as a plain view and then handed to its own bind, which verifies that
      // layout's children and may throw for them.
      IncludeSmallNativeAd1Binding binding_moreNativeAd = IncludeSmallNativeAd1Binding.bind(moreNativeAd);

      // The resource id uses an underscore; the field is its camel-case form.
      id = R.id.native_frame;
      ConstraintLayout nativeFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeFrame == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.selectLangTextView;
      TextView selectLangTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectLangTextView == null) {
        break missingId;
      }

      id = R.id.systemDefault;
      TextView systemDefault = ViewBindings.findChildViewById(rootView, id);
      if (systemDefault == null) {
        break missingId;
      }

      id = R.id.textViewCurrentSelectedCountry;
      TextView textViewCurrentSelectedCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentSelectedCountry == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout at the top of the layout; any other root class
      // throws ClassCastException.
      return new ActivityLocalizationLanguagesBinding((ConstraintLayout) rootView,
          currentSelectedLanguage, defaultCountryContainer, editTextSearch, imageView,
          languagesTextView, binding_moreNativeAd, nativeFrame, nextButton, recyclerView,
          searchIcon, selectLangTextView, systemDefault, textViewCurrentSelectedCountry);
    }
    // getResourceName gives the full package-qualified name for the numeric id, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
