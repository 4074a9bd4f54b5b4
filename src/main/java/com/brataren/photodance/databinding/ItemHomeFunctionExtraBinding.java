/*
 * Binds the item_home_function_extra layout: its ConstraintLayout root and six text views. clRoot
 * is not looked up; it is the same object as the root, taken by a cast. bind then finds the text
 * views in their fixed order and stops at the first one that is missing. The private constructor
 * runs only after all six are found. The result is a binding whose rootView and clRoot are one
 * view, and whose other fields are all non-null.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

public final class ItemHomeFunctionExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout that getRoot returns; writing to one affects the other.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView tvAiPhoto;

  @NonNull
  public final TextView tvAiVideo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPhotoEnhancer;

  /**
   * Private, so instances exist only once bind has confirmed every text view.
   */
  private ItemHomeFunctionExtraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView textView39, @NonNull TextView textView40,
      @NonNull TextView tvAiPhoto, @NonNull TextView tvAiVideo, @NonNull TextView tvMore,
      @NonNull TextView tvPhotoEnhancer) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.tvAiPhoto = tvAiPhoto;
    this.tvAiVideo = tvAiVideo;
    this.tvMore = tvMore;
    this.tvPhotoEnhancer = tvPhotoEnhancer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunctionExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunctionExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the explicit addView, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_function_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunctionExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as clRoot, so this step needs no id and cannot fail by lookup. The
      // cast throws ClassCastException before any text view is looked up if the root is not a
      // ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Six lookups follow, each overwriting id first. If, say, tvMore is missing after four
      // successes, id holds R.id.tvMore when the block is left.
      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.tvAiPhoto;
      TextView tvAiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPhoto == null) {
        break missingId;
      }

      id = R.id.tvAiVideo;
      TextView tvAiVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiVideo == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPhotoEnhancer;
      TextView tvPhotoEnhancer = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoEnhancer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot, so both fields point at the
      // same view.
      return new ItemHomeFunctionExtraBinding((ConstraintLayout) rootView, clRoot, textView39,
          textView40, tvAiPhoto, tvAiVideo, tvMore, tvPhotoEnhancer);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
