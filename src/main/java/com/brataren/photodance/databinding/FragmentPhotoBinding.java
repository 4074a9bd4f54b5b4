package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class implements a view binding object for a given Android ConstraintLayout.
 */
public final class FragmentPhotoBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvImageFace;

  /**
   * The convenient holder SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Reached only from bind once both views were found, so neither field is null.
   */
  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvImageFace, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rlvImageFace = rlvImageFace;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentPhotoBinding}.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentPhotoBinding}.
   */
  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the ConstraintLayout root, not the parent, is returned and
    // bound.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_photo, parent, false);
    // A null parent with this flag true throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentPhotoBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    int id;
    // rlvImageFace is checked before swipeRefresh; only the first missing ID is reported.
    missingId: {
      id = R.id.rlvImageFace;
      RecyclerView rlvImageFace = ViewBindings.findChildViewById(rootView, id);
      if (rlvImageFace == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // only after both views were found.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, rlvImageFace, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
