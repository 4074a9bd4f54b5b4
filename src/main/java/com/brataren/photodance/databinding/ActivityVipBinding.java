/*
 * Maps the activity_vip layout onto typed fields: a subscribe container, a close image, a
 * RecyclerView, a status view, six TextViews and a video player view. bind, reached directly or
 * from either inflate method, searches the root for these ids in a fixed order. It stops at the
 * first one that is missing and throws with its name, and otherwise builds the binding. getRoot
 * hands back the root ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for activity_vip. bind succeeds only when all eleven id'd views are found under the
 * root.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRcy;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvNoPayment;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  @NonNull
  public final TextView tvText6;

  /**
   * VideoView here is the player library's class from xyz.doikki.videoplayer, not
   * android.widget.VideoView.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private and called only from bind after all eleven views are found, so the public fields are
   * never null.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscribe, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRcy, @NonNull View statusView, @NonNull TextView tvAuto,
      @NonNull TextView tvNoPayment, @NonNull TextView tvSubscribe, @NonNull TextView tvText3,
      @NonNull TextView tvText4, @NonNull TextView tvText6, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clSubscribe = clSubscribe;
    this.ivClose = ivClose;
    this.rvRcy = rvRcy;
    this.statusView = statusView;
    this.tvAuto = tvAuto;
    this.tvNoPayment = tvNoPayment;
    this.tvSubscribe = tvSubscribe;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
    this.tvText6 = tvText6;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is left to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the inflater returns the
    // layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvRcy;
      RecyclerView rvRcy = ViewBindings.findChildViewById(rootView, id);
      if (rvRcy == null) {
        break missingId;
      }

      id = R.id.statusView;
      // Typed as a plain View, so any view class with this id satisfies the check.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvNoPayment;
      TextView tvNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayment == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      id = R.id.tvText6;
      TextView tvText6 = ViewBindings.findChildViewById(rootView, id);
      if (tvText6 == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The lookup result is cast to the player's VideoView when assigned; a view of another class
      // here throws ClassCastException instead of the missing-view error.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, clSubscribe, ivClose, rvRcy,
          statusView, tvAuto, tvNoPayment, tvSubscribe, tvText3, tvText4, tvText6, videoView);
    }
    // For example com.brataren.photodance:id/tvSubscribe when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
