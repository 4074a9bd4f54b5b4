/*
 * Binds the views of the item_image2video_work layout to typed public fields, so callers need no
 * findViewById calls of their own. Both inflate overloads end in bind, and bind can also take a
 * root that was inflated elsewhere. bind looks up thirteen child ids in a fixed order and builds
 * the object only when all of them are found. The first id that is absent stops the binding with a
 * NullPointerException that names it. After construction the instance only holds these references.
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

public final class ItemImage2videoWorkBinding implements ViewBinding {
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
   * Private, so every instance comes from bind, and each argument has already been checked as
   * found.
   */
  private ItemImage2videoWorkBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemImage2videoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImage2videoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent;
    // parent is still passed so the root's XML layout params are built for that parent's type.
    View root = inflater.inflate(R.layout.item_image2video_work, parent, false);
    // Attaching is done by hand here instead; with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImage2videoWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code after it, while
    // full success returns from inside, so the code past the block runs only when a view was
    // missing.
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the failing id; if
      // clErr and tvWait were both absent, the lookups stop at clErr and only that one is
      // reported.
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

      // The root itself must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException, even after all thirteen children were found.
      return new ItemImage2videoWorkBinding((ConstraintLayout) rootView, clComplate, clErr,
          clRemake, clSpeed, clWait, imageView9, ivCover, ivDelete, lottieAnimationView, tvErr,
          tvRemake, tvSpeed, tvWait);
    }
    // Maps the numeric id back to its resource name, of the form package:id/entry, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
