/*
 * Binds the views of the activity_work_details layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up seventeen child ids in a fixed order and builds the binding only when every
 * one is found. A missing id stops the lookup at that point and throws with the resource name, so
 * an instance never holds a null field. getRoot returns the layout's root ConstraintLayout.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityWorkDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed ConstraintLayout because bind casts the view it receives to
   * that class; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdVideoView;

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
  public final ImageView ivDown;

  @NonNull
  public final ShapeableImageView ivModelCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivredo;

  /**
   * Declared as a plain View, so a view of any type under id statusView satisfies bind.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final TextView tvDownload;

  /**
   * Typed ConstraintLayout, so the view under id tv_remake must be one; a view of another type
   * makes bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout tvRemake;

  /**
   * This is the VideoView from the imported player library, not android.widget.VideoView, so the
   * layout must declare that class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityWorkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdVideoView, @NonNull ConstraintLayout clMask,
      @NonNull ConstraintLayout clSave, @NonNull ImageView facebook, @NonNull ImageView imageView12,
      @NonNull ImageView ins, @NonNull ImageView ivBack, @NonNull ImageView ivClearMask,
      @NonNull ImageView ivDown, @NonNull ShapeableImageView ivModelCover,
      @NonNull ImageView ivShare, @NonNull ImageView ivredo, @NonNull View statusView,
      @NonNull ImageView tiktok, @NonNull TextView tvDownload, @NonNull ConstraintLayout tvRemake,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.cdVideoView = cdVideoView;
    this.clMask = clMask;
    this.clSave = clSave;
    this.facebook = facebook;
    this.imageView12 = imageView12;
    this.ins = ins;
    this.ivBack = ivBack;
    this.ivClearMask = ivClearMask;
    this.ivDown = ivDown;
    this.ivModelCover = ivModelCover;
    this.ivShare = ivShare;
    this.ivredo = ivredo;
    this.statusView = statusView;
    this.tiktok = tiktok;
    this.tvDownload = tvDownload;
    this.tvRemake = tvRemake;
    this.videoView = videoView;
  }

  /**
   * Returns the same root instance on every call: the view the inflate methods created, or the one
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params by a container.
   */
  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the parent, if given, only supplies layout params.
    // Attaching is done by hand below, which keeps root as this layout's own root rather than the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_work_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an already inflated activity_work_details root, which must be a ConstraintLayout for
   * the cast at the end to succeed.
   */
  @NonNull
  public static ActivityWorkDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cd_video_view;
      // findChildViewById searches only below rootView, so a match on rootView itself does not
      // count.
      CardView cdVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cdVideoView == null) {
        break missingId;
      }

      id = R.id.cl_mask;
      ConstraintLayout clMask = ViewBindings.findChildViewById(rootView, id);
      if (clMask == null) {
        break missingId;
      }

      id = R.id.cl_save;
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_mask;
      ImageView ivClearMask = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMask == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_model_cover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivredo;
      ImageView ivredo = ViewBindings.findChildViewById(rootView, id);
      if (ivredo == null) {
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

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_remake;
      ConstraintLayout tvRemake = ViewBindings.findChildViewById(rootView, id);
      if (tvRemake == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityWorkDetailsBinding((ConstraintLayout) rootView, cdVideoView, clMask,
          clSave, facebook, imageView12, ins, ivBack, ivClearMask, ivDown, ivModelCover, ivShare,
          ivredo, statusView, tiktok, tvDownload, tvRemake, videoView);
    }
    // Example: if cd_video_view is found but cl_mask is not, id still holds R.id.cl_mask here, and
    // getResourceName yields a name of the form package:id/cl_mask for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
