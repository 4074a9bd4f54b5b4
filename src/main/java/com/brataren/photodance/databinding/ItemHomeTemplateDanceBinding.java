/*
 * Gives typed access to the item_home_template_dance layout: a shaped cover image and four text
 * views under a ConstraintLayout root. inflate creates the tree and calls bind. bind looks the
 * five ids up one at a time and leaves at the first that is absent, throwing an exception that
 * names it. Only a complete set of views reaches the private constructor, so the public fields are
 * never null.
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

public final class ItemHomeTemplateDanceBinding implements ViewBinding {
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
   * Private, so the only way in is through bind, which checks all five views first.
   */
  private ItemHomeTemplateDanceBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHomeTemplateDanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root has no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTemplateDanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params alone. attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_home_template_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTemplateDanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the message: the first missing id wins. If both tvTag and tvUsage are
    // absent, id holds R.id.tvTag when the block is left, and only tvTag is reported.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemHomeTemplateDanceBinding((ConstraintLayout) rootView, ivModelCover, tvFree,
          tvModelName, tvTag, tvUsage);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
