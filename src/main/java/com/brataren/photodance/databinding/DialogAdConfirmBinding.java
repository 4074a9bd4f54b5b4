/*
 * Binds the dialog_ad_confirm layout's views to typed final fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up nine child ids in declaration order and
 * builds the binding only if all are present; otherwise it throws, naming the first missing id.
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

import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAdConfirmBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot. bind casts to this type, so the layout's root
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, so the element with id cl_ad must be that class, or the typed lookup
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivPopClose;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvDjs;

  @NonNull
  public final TextView tvGetVip;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter.
   */
  private DialogAdConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAd,
      @NonNull ConstraintLayout clVip, @NonNull ImageView imageView13,
      @NonNull ImageView imageView8, @NonNull ImageView ivPopClose, @NonNull TextView textView25,
      @NonNull TextView tvDjs, @NonNull TextView tvGetVip, @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.clAd = clAd;
    this.clVip = clVip;
    this.imageView13 = imageView13;
    this.imageView8 = imageView8;
    this.ivPopClose = ivPopClose;
    this.textView25 = textView25;
    this.tvDjs = tvDjs;
    this.tvGetVip = tvGetVip;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment, so no container
   * turns the root's layout_ attributes into layout params.
   */
  @NonNull
  public static DialogAdConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens separately, so the binding's
    // root is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_ad_confirm, parent, false);
    // A true value requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so if both cl_ad and cl_vip were missing, the error would name
      // cl_ad.
      id = R.id.cl_ad;
      ConstraintLayout clAd = ViewBindings.findChildViewById(rootView, id);
      if (clAd == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_djs;
      TextView tvDjs = ViewBindings.findChildViewById(rootView, id);
      if (tvDjs == null) {
        break missingId;
      }

      id = R.id.tv_get_vip;
      TextView tvGetVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVip == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      return new DialogAdConfirmBinding((ConstraintLayout) rootView, clAd, clVip, imageView13,
          imageView8, ivPopClose, textView25, tvDjs, tvGetVip, tvWatchAd);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
