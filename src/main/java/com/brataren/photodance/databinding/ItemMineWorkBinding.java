/*
 * Gives typed access to the child views of the item_mine_work layout through public final fields.
 * It uses the same thirteen ids, field types and lookup order as ItemImage2videoWorkBinding.
 * Control always goes through bind: the inflate overloads inflate the layout and then call it.
 * bind either returns a fully populated instance or throws for the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMineWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComplate;

  @NonNull
  public final ConstraintLayout clErr;

  @NonNull
  public final ConstraintLayout clRemake;

  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ConstraintLayout clWait;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvErr;

  @NonNull
  public final TextView tvRemake;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvWait;

  /**
   * Only bind calls this, after confirming that each view exists; the fields are final, so the
   * references never change afterwards.
   */
  private ItemMineWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComplate, @NonNull ConstraintLayout clErr,
      @NonNull ConstraintLayout clRemake, @NonNull ConstraintLayout clSpeed,
      @NonNull ConstraintLayout clWait, @NonNull ImageView imageView9,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivDelete,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView tvErr,
      @NonNull TextView tvRemake, @NonNull TextView tvSpeed, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.clComplate = clComplate;
    this.clErr = clErr;
    this.clRemake = clRemake;
    this.clSpeed = clSpeed;
    this.clWait = clWait;
    this.imageView9 = imageView9;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.lottieAnimationView = lottieAnimationView;
    this.tvErr = tvErr;
    this.tvRemake = tvRemake;
    this.tvSpeed = tvSpeed;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and its root has no layout
   * params derived from a parent.
   */
  @NonNull
  public static ItemMineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the right LayoutParams for
    // that parent while still returning the item root, which bind needs as its argument.
    View root = inflater.inflate(R.layout.item_mine_work, parent, false);
    // Manual attach; a null parent with attachToParent true ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineWorkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom inside this labeled block; any null jumps past the constructor
    // call to the throw, so a partial binding is never built.
    missingId: {
      // Setting id before each search records which view was being looked for; a layout lacking
      // only ivDelete passes the first seven lookups and then reports ivDelete.
      id = R.id.clComplate;
      ConstraintLayout clComplate = ViewBindings.findChildViewById(rootView, id);
      if (clComplate == null) {
        break missingId;
      }

      id = R.id.clErr;
      ConstraintLayout clErr = ViewBindings.findChildViewById(rootView, id);
      if (clErr == null) {
        break missingId;
      }

      id = R.id.clRemake;
      ConstraintLayout clRemake = ViewBindings.findChildViewById(rootView, id);
      if (clRemake == null) {
        break missingId;
      }

      id = R.id.clSpeed;
      ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clSpeed == null) {
        break missingId;
      }

      id = R.id.clWait;
      ConstraintLayout clWait = ViewBindings.findChildViewById(rootView, id);
      if (clWait == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvErr;
      TextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tvRemake;
      TextView tvRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvRemake == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new ItemMineWorkBinding((ConstraintLayout) rootView, clComplate, clErr, clRemake,
          clSpeed, clWait, imageView9, ivCover, ivDelete, lottieAnimationView, tvErr, tvRemake,
          tvSpeed, tvWait);
    }
    // getResourceName yields the full package:id/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
