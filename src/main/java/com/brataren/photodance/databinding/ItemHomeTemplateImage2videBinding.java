/*
 * Binds the item_home_template_image2vide layout: one ConstraintLayout root, a shaped cover image
 * and four text views. inflate creates the tree and passes it on to bind. bind finds the views in
 * a fixed order. The first absent view ends the search with an exception that carries its resource
 * name. A binding is constructed only when all five are present.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ItemHomeTemplateImage2videBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivModelCover;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUsage;

  /**
   * Private, so each instance is built by bind with views already checked for null.
   */
  private ItemHomeTemplateImage2videBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivModelCover, @NonNull TextView tvFree,
      @NonNull TextView tvModelName, @NonNull TextView tvTag, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivModelCover = ivModelCover;
    this.tvFree = tvFree;
    this.tvModelName = tvModelName;
    this.tvTag = tvTag;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTemplateImage2videBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplateImage2videBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, and it dereferences parent, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_template_image2vide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTemplateImage2videBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check jumps past the return with id still set. For example, if ivModelCover is
    // found but tvFree is not, id is R.id.tvFree and the message names tvFree.
    missingId: {
      id = R.id.ivModelCover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemHomeTemplateImage2videBinding((ConstraintLayout) rootView, ivModelCover,
          tvFree, tvModelName, tvTag, tvUsage);
    }
    // Runs only when a lookup returned null, since success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
