/*
 * Binds the activity_picswap_middle layout to eight typed fields, among them two
 * ShapeableImageViews and a ProgressBar. The inflate methods build the tree from the layout and
 * pass its root to bind. bind resolves the ids one after another and constructs a binding only
 * when every view is present. If any lookup returns null, it throws with the resource name of that
 * id, and the views after it are never looked up.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ActivityPicswapMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivBack;

  /**
   * Filled from the id iv_cover rather than ivCover, so this field and the layout id do not share
   * a spelling.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * The view under progressMiddle must be a ProgressBar; another class fails the assignment in
   * bind with a ClassCastException.
   */
  @NonNull
  public final ProgressBar progressMiddle;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView textView20;

  private ActivityPicswapMiddleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView imageView11, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivCover, @NonNull ShapeableImageView ivHead,
      @NonNull ProgressBar progressMiddle, @NonNull View statusView, @NonNull TextView textView20) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.imageView11 = imageView11;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.progressMiddle = progressMiddle;
    this.statusView = statusView;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicswapMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given a parent's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicswapMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's root, which bind then casts; attachment is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picswap_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicswapMiddleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any null lookup breaks out to the throw; the return at the end runs only when all eight
    // succeeded.
    missingId: {
      id = R.id.clVip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The lookup uses R.id.iv_cover; renaming that id in the layout means changing this line as
      // well as the field name if desired.
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // Both ivCover and ivHead must be ShapeableImageView instances in the layout.
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.progressMiddle;
      ProgressBar progressMiddle = ViewBindings.findChildViewById(rootView, id);
      if (progressMiddle == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // Casting rootView requires the bound root to be a ConstraintLayout.
      return new ActivityPicswapMiddleBinding((ConstraintLayout) rootView, clVip, imageView11,
          ivBack, ivCover, ivHead, progressMiddle, statusView, textView20);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
