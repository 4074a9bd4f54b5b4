/*
 * Binds the activity_image_details layout to typed fields so callers can reach its fifteen child
 * views without their own lookups. The two inflate methods build the view tree from the layout and
 * pass its root to bind. bind looks up every id under that root and, once all are found, hands the
 * views to the private constructor. A binding therefore exists only when every field holds a view,
 * and getRoot gives back the root that bind received.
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
 * Holds one fixed set of views from a single inflated or bound tree; no field can be reassigned
 * after construction.
 */
public final class ActivityImageDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clMask;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView ins;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearMask;

  @NonNull
  public final ImageView ivClip;

  @NonNull
  public final ImageView ivDown;

  /**
   * Declared as ShapeableImageView, so the view under this id must be that class; any other class
   * makes the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivModelCover;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final TextView tvDownload;

  private ActivityImageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clMask,
      @NonNull ConstraintLayout clSave, @NonNull ImageView facebook,
      @NonNull ImageView imageView12, @NonNull ImageView ins, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearMask, @NonNull ImageView ivClip, @NonNull ImageView ivDown,
      @NonNull ShapeableImageView ivModelCover, @NonNull ImageView ivShare,
      @NonNull View statusView, @NonNull ImageView tiktok, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clMask = clMask;
    this.clSave = clSave;
    this.facebook = facebook;
    this.imageView12 = imageView12;
    this.ins = ins;
    this.ivBack = ivBack;
    this.ivClearMask = ivClearMask;
    this.ivClip = ivClip;
    this.ivDown = ivDown;
    this.ivModelCover = ivModelCover;
    this.ivShare = ivShare;
    this.statusView = statusView;
    this.tiktok = tiktok;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent; bind
    // needs that root, since it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_image_details, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break jumps straight to the throw after this block, so the return inside is reached only
    // when no lookup came back null.
    missingId: {
      // id is assigned before every lookup so that after a break it still names the lookup that
      // failed; if clMask is absent, for example, the block exits with id equal to R.id.clMask.
      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clMask;
      ConstraintLayout clMask = ViewBindings.findChildViewById(rootView, id);
      if (clMask == null) {
        break missingId;
      }

      id = R.id.clSave;
      ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.ins;
      ImageView ins = ViewBindings.findChildViewById(rootView, id);
      if (ins == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClearMask;
      ImageView ivClearMask = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMask == null) {
        break missingId;
      }

      id = R.id.ivClip;
      ImageView ivClip = ViewBindings.findChildViewById(rootView, id);
      if (ivClip == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivModelCover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tiktok;
      ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; binding another root class throws
      // ClassCastException even when all children were found.
      return new ActivityImageDetailsBinding((ConstraintLayout) rootView, clImage, clMask, clSave,
          facebook, imageView12, ins, ivBack, ivClearMask, ivClip, ivDown, ivModelCover, ivShare,
          statusView, tiktok, tvDownload);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
