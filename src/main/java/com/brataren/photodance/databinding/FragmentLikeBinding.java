package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class implements a view binding object for a given Android ConstraintLayout.
 */
public final class FragmentLikeBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvLike;

  /**
   * Only bind creates instances, after rlvLike was found, so rlvLike is never null.
   */
  private FragmentLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvLike) {
    this.rootView = rootView;
    this.rlvLike = rlvLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentLikeBinding}.
   */
  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentLikeBinding}.
   */
  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; the parent supplies only
    // layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_like, parent, false);
    // Throws NullPointerException if parent is null and the flag is true.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentLikeBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentLikeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports the resource name of rlvLike.
    missingId: {
      id = R.id.rlvLike;
      RecyclerView rlvLike = ViewBindings.findChildViewById(rootView, id);
      if (rlvLike == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLikeBinding((ConstraintLayout) rootView, rlvLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
