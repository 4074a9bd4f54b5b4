/*
 * Binds the activity_photo_enhancer layout to twelve typed fields covering its containers, images,
 * status view and text views. The inflate methods turn the layout into a view tree and give its
 * root to bind. bind checks the ids in declaration order, stopping at the first lookup that
 * returns null, and calls the private constructor only after all twelve are found. Every instance
 * therefore refers to a complete set of views from one tree, and getRoot returns the root that
 * tree hangs from.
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

/**
 * Fields are public and final; callers read them directly and cannot replace them.
 */
public final class ActivityPhotoEnhancerBinding implements ViewBinding {
  /**
   * Only exposed through getRoot, which returns the same root instance bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFree;

  @NonNull
  public final ConstraintLayout clGetPro;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind looks this up under R.id.ivCover and requires a ShapeableImageView there; a plain
   * ImageView would fail the assignment with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Any View subclass is accepted under this id because the field is typed as View.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvGetPro;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after it has found all twelve views.
   */
  private ActivityPhotoEnhancerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFree,
      @NonNull ConstraintLayout clGetPro, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivCover, @NonNull View statusView, @NonNull TextView tvFree,
      @NonNull TextView tvGetPro, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFree = clFree;
    this.clGetPro = clGetPro;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.statusView = statusView;
    this.tvFree = tvFree;
    this.tvGetPro = tvGetPro;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEnhancerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEnhancerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is what makes inflate return the layout's root rather than parent, which bind
    // needs in order to cast it.
    View root = inflater.inflate(R.layout.activity_photo_enhancer, parent, false);
    // A true flag with a null parent would fail at addView, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEnhancerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The block ends in a return, so only a break reaches the throw after it.
    missingId: {
      // id is updated before each lookup; if, say, tvStart is absent, the block exits with id
      // equal to R.id.tvStart and that name goes into the message.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFree;
      ConstraintLayout clFree = ViewBindings.findChildViewById(rootView, id);
      if (clFree == null) {
        break missingId;
      }

      id = R.id.clGetPro;
      ConstraintLayout clGetPro = ViewBindings.findChildViewById(rootView, id);
      if (clGetPro == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvGetPro;
      TextView tvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, so binding a tree whose root is not a ConstraintLayout throws even
      // when all twelve children exist.
      return new ActivityPhotoEnhancerBinding((ConstraintLayout) rootView, clBottom, clFree,
          clGetPro, imageView17, imageView18, ivBack, ivCover, statusView, tvFree, tvGetPro,
          tvStart, tvTitle);
    }
    // Resolving the id to its resource name makes the message point at the view in the layout
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
