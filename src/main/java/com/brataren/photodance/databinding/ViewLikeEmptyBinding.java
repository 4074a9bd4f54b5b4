/*
 * Binds the view_like_empty layout, giving typed access to two TextViews, imageView10 and tvGo.
 * The inflate overloads create the layout and delegate to bind. bind checks that both children
 * exist and fails on the first one missing.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

public final class ViewLikeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as a TextView despite its name, so the view with this id in the layout
   * must be a TextView.
   */
  @NonNull
  public final TextView imageView10;

  @NonNull
  public final TextView tvGo;

  private ViewLikeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageView10, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout parameters. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_like_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break names the missing view. If imageView10 is absent,
    // tvGo is never searched.
    missingId: {
      id = R.id.imageView10;
      TextView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ViewLikeEmptyBinding((ConstraintLayout) rootView, imageView10, tvGo);
    }
    // The exception message uses the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
