/*
 * Exposes the four id'd views of the dialog_rating layout (ivClose, the RatingBar rb, textView28
 * and textView31) as typed final fields. Either inflate overload inflates the layout and hands its
 * root to bind. bind checks the ids in that order and builds the binding only if none is null;
 * otherwise it throws naming the first missing one.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

/**
 * Binding for dialog_rating. bind succeeds only when all four id'd views are found under the root.
 */
public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RatingBar rb;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView31;

  /**
   * Private, so that every instance has passed through bind's null checks.
   */
  private DialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull RatingBar rb, @NonNull TextView textView28, @NonNull TextView textView31) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rb = rb;
    this.textView28 = textView28;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that inflate returns the layout root, not parent, for bind; a supplied
    // parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If rb is absent, ivClose has already been found, id holds R.id.rb at the break, and
    // textView28 and textView31 are not searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb;
      RatingBar rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogRatingBinding((ConstraintLayout) rootView, ivClose, rb, textView28,
          textView31);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
