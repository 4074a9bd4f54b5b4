/*
 * Binds the view_work_empty layout to two TextView fields, imageView10 and tvGo. It follows the
 * same steps as ViewLikeEmptyBinding but inflates a different layout resource. inflate builds the
 * view tree and calls bind, which checks both children and throws for the first one absent.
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

public final class ViewWorkEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read as a TextView, so the view under this id in the layout has to be one.
   */
  @NonNull
  public final TextView imageView10;

  @NonNull
  public final TextView tvGo;

  private ViewWorkEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and the addView below does the attaching. A
    // null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_work_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, the error path reports the first absent child. A
    // missing tvGo gives R.id.tvGo.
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

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ViewWorkEmptyBinding((ConstraintLayout) rootView, imageView10, tvGo);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
