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

/**
 * This class implements a view binding object for a given Android ConstraintLayout.
 */
public final class DialogVipConfirmBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clVip;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView imageView13;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView imageView8;

  /**
   * The convenient holder TextView.
   */
  @NonNull
  public final TextView textView25;

  /**
   * The convenient holder TextView.
   */
  @NonNull
  public final TextView tvGetVip;

  /**
   * Private so that instances come only from bind, which finds every view first; the public fields
   * are therefore never null.
   */
  private DialogVipConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView imageView13, @NonNull ImageView imageView8,
      @NonNull TextView textView25, @NonNull TextView tvGetVip) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.imageView13 = imageView13;
    this.imageView8 = imageView8;
    this.textView25 = textView25;
    this.tvGetVip = tvGetVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.DialogVipConfirmBinding}.
   */
  @NonNull
  public static DialogVipConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.DialogVipConfirmBinding}.
   */
  @NonNull
  public static DialogVipConfirmBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. attachToRoot stays false so that inflate returns
    // the layout's own root, which bind expects, rather than the parent.
    View inflatedLayout = layoutInflater.inflate(R.layout.dialog_vip_confirm, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.DialogVipConfirmBinding} with the
   * given root view.
   */
  @NonNull
  public static DialogVipConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order. id is set before each lookup, so after a break it holds
    // the ID of the first missing view, and later views are not checked.
    missingId: {
      id = R.id.clVip;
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

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tvGetVip;
      TextView tvGetVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVip == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      return new DialogVipConfirmBinding((ConstraintLayout) rootView, clVip, imageView13, imageView8,
          textView25, tvGetVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
