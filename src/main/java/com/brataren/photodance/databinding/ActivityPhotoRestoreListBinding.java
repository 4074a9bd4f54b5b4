/*
 * Binds the activity_photo_restore_list layout to typed fields for its back button, list, status
 * view and title. inflate builds the tree and passes the root to bind. bind resolves the four ids
 * in order, builds a binding only if all are present, and otherwise throws naming the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

public final class ActivityPhotoRestoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Must be a RecyclerView in the layout; bind fails with a ClassCastException otherwise.
   */
  @NonNull
  public final RecyclerView rlvModelAll;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private ActivityPhotoRestoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rlvModelAll, @NonNull View statusView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlvModelAll = rlvModelAll;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRestoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRestoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout root; it is added to parent only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_photo_restore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRestoreListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set first so that a break leaves it pointing at this lookup.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlvModelAll;
      RecyclerView rlvModelAll = ViewBindings.findChildViewById(rootView, id);
      if (rlvModelAll == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout or the cast throws.
      return new ActivityPhotoRestoreListBinding((ConstraintLayout) rootView, ivBack, rlvModelAll,
          statusView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
