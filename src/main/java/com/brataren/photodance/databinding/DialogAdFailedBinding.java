/*
 * Binds the dialog_ad_failed layout's four child views to typed final fields. Inflation always
 * ends in bind, which finds each id under the root in order. It returns a new binding when all
 * four exist and otherwise throws, naming the first id not found.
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

public final class DialogAdFailedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvTry;

  /**
   * Called only from bind after all four lookups succeed, so no field is ever null.
   */
  private DialogAdFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView8,
      @NonNull ImageView ivClose, @NonNull TextView textView25, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.ivClose = ivClose;
    this.textView25 = textView25;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is created detached and gets no container layout
   * params.
   */
  @NonNull
  public static DialogAdFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays the layout's own root. A true attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_ad_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFailedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ids imageView8 and textView25 are also looked up by DialogAdConfirmBinding, but the
      // search is confined to this rootView, so only views inside this layout match.
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new DialogAdFailedBinding((ConstraintLayout) rootView, imageView8, ivClose, textView25,
          tvTry);
    }
    // id holds the last id tried, which is the first one not found, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
