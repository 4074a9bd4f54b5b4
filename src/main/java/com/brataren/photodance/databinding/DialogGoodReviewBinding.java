/*
 * Binds the dialog_good_review layout to three typed fields: ivClose, textView and textView24.
 * inflate feeds the freshly inflated root into bind, which checks each id in that order and throws
 * a NullPointerException naming the first one absent.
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
 * Binding for dialog_good_review. bind succeeds only when all three id'd views are found under the
 * root.
 */
public final class DialogGoodReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView24;

  /**
   * Private: instances come only from bind, after all three lookups have returned non-null views.
   */
  private DialogGoodReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView textView, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.textView = textView;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_good_review, parent, false);
    // Attaching is done here, after inflating with attachToRoot false, so root remains the
    // layout's own top view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: a layout lacking textView24 passes the first two checks, then breaks with id equal
    // to R.id.textView24.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogGoodReviewBinding((ConstraintLayout) rootView, ivClose, textView,
          textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
