/*
 * Gives typed access to the root and the single image view of the item_example_image_2video
 * layout, so callers do not have to look the view up again. Callers either inflate the layout,
 * which hands the new tree to bind, or pass an existing tree straight to bind. Both paths end in
 * the private constructor only after the image is found, so neither field of a finished binding is
 * null.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ItemExampleImage2videoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivExample;

  private ItemExampleImage2videoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivExample) {
    this.rootView = rootView;
    this.ivExample = ivExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleImage2videoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleImage2videoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // separately just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_example_image_2video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleImage2videoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_example;
      ShapeableImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ItemExampleImage2videoBinding((ConstraintLayout) rootView, ivExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
