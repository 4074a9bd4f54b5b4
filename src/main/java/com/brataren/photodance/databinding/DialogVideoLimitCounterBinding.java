/*
 * Inflates dialog_video_limit_counter and exposes the close image view and two text views
 * alongside the root. The no-parent inflate delegates to the three-argument one, which inflates,
 * optionally attaches to the parent, and calls bind. bind resolves the three ids one after another
 * and builds the binding only if none is missing, so every field is non-null once an instance
 * exists.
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
 * Binding for dialog_video_limit_counter. bind succeeds only when all three id'd views are found
 * under the root.
 */
public final class DialogVideoLimitCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvComTor;

  @NonNull
  public final TextView tvGot;

  private DialogVideoLimitCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvComTor, @NonNull TextView tvGot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvComTor = tvComTor;
    this.tvGot = tvGot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoLimitCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoLimitCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent is handled by the explicit
    // addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_video_limit_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoLimitCounterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Order matters for the error only: with ivClose and tvGot both absent, the message reports
      // ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvComTor;
      TextView tvComTor = ViewBindings.findChildViewById(rootView, id);
      if (tvComTor == null) {
        break missingId;
      }

      id = R.id.tvGot;
      TextView tvGot = ViewBindings.findChildViewById(rootView, id);
      if (tvGot == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException for any other root class.
      return new DialogVideoLimitCounterBinding((ConstraintLayout) rootView, ivClose, tvComTor,
          tvGot);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
