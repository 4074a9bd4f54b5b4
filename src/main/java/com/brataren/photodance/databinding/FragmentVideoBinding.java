/*
 * Inflates fragment_video and holds its root, four image views, two text views and a VideoView
 * from the xyz.doikki player library. The one-argument inflate passes a null parent without
 * attaching, the three-argument inflate may add the root to a parent, and both hand the root to
 * bind. bind looks the seven ids up in field order and builds the binding only when every one is
 * found, so all fields are non-null afterwards. The player is only located here; starting,
 * releasing or setting a source is left to the caller.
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

import com.brataren.photodance.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for fragment_video. bind succeeds only when all seven id'd views are found under the
 * root.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivModelCover;

  @NonNull
  public final ImageView ivModelCoverSmall;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final VideoView video;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivModelCover,
      @NonNull ImageView ivModelCoverSmall, @NonNull ImageView ivVip, @NonNull ImageView ivVoice,
      @NonNull TextView tvFree, @NonNull TextView tvUsage, @NonNull VideoView video) {
    this.rootView = rootView;
    this.ivModelCover = ivModelCover;
    this.ivModelCoverSmall = ivModelCoverSmall;
    this.ivVip = ivVip;
    this.ivVoice = ivVoice;
    this.tvFree = tvFree;
    this.tvUsage = tvUsage;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by the addView below
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if ivVip and video are both absent the exception
      // reports ivVip, since ivVip is looked up earlier.
      id = R.id.ivModelCover;
      ImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.ivModelCoverSmall;
      ImageView ivModelCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCoverSmall == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.video;
      // The result type comes from the variable, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view exception.
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentVideoBinding((ConstraintLayout) rootView, ivModelCover, ivModelCoverSmall,
          ivVip, ivVoice, tvFree, tvUsage, video);
    }
    // id holds the id whose lookup just failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
