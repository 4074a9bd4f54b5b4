/*
 * Holds typed references to the views of the item_template layout: a ShapeableImageView, an
 * ImageView and four TextViews. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each child by id and constructs the instance. bind can also be called on a
 * view tree inflated elsewhere. Each instance keeps the references fixed at construction, so it
 * stays tied to one view tree.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivModelCover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvUsage;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ItemTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivModelCover, @NonNull ImageView ivVip, @NonNull TextView tvFree,
      @NonNull TextView tvModelName, @NonNull TextView tvTag, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivModelCover = ivModelCover;
    this.ivVip = ivVip;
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
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters cannot be resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is always done by hand below, so
    // the view is added exactly once. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found,
    // and later lookups are skipped. For example, if ivModelCover and ivVip are found but tvFree
    // is absent, id ends as R.id.tvFree.
    missingId: {
      id = R.id.ivModelCover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemTemplateBinding((ConstraintLayout) rootView, ivModelCover, ivVip, tvFree,
          tvModelName, tvTag, tvUsage);
    }
    // Converts the numeric id into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
