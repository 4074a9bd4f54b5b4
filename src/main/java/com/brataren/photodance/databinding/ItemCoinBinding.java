/*
 * Inflates item_coin and holds its root, a nested ConstraintLayout, an icon and three text views.
 * The short inflate passes no parent, the long one may add the root to a parent, and both go
 * through bind. bind resolves the five ids in field order and only then builds the binding, so
 * every field is non-null afterwards. Two ConstraintLayouts are involved: rootView is the inflated
 * top view, clSelectBg one found beneath it.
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

/**
 * Binding for item_coin. bind succeeds only when all five id'd views are found under the root.
 */
public final class ItemCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvText;

  private ItemCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSelectBg,
      @NonNull ImageView ivIcon, @NonNull TextView tvCoinNum, @NonNull TextView tvPrice,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clSelectBg = clSelectBg;
    this.ivIcon = ivIcon;
    this.tvCoinNum = tvCoinNum;
    this.tvPrice = tvPrice;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps attachment under attachToParent; the addView below throws on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The block is left at the first missing id, so with clSelectBg and tvPrice both missing
      // only clSelectBg is reported.
      id = R.id.clSelectBg;
      ConstraintLayout clSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after all five views are found; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemCoinBinding((ConstraintLayout) rootView, clSelectBg, ivIcon, tvCoinNum,
          tvPrice, tvText);
    }
    // getResourceName turns the id still held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
