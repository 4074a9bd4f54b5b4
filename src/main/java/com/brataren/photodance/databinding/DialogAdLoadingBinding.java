/*
 * Binds the dialog_ad_loading layout: a close image and a LottieAnimationView, both required. bind
 * checks them in that order under the given root and throws, naming the first one missing. The
 * inflate overloads only inflate the layout and delegate to bind.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopClose;

  /**
   * This is Lottie's animation view; the element with id lottieAnimationView2 must be that class
   * for the typed lookup in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  /**
   * Private; bind is the only caller and passes both views only after both were found.
   */
  private DialogAdLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPopClose,
      @NonNull LottieAnimationView lottieAnimationView2) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.lottieAnimationView2 = lottieAnimationView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the binding's root is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_ad_loading, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // iv_pop_close is also used in dialog_ad_confirm, but the lookup searches only under this
      // rootView.
      id = R.id.iv_pop_close;
      ImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      return new DialogAdLoadingBinding((ConstraintLayout) rootView, ivPopClose,
          lottieAnimationView2);
    }
    // Example: if the close image exists but lottieAnimationView2 does not, id is
    // R.id.lottieAnimationView2 here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
