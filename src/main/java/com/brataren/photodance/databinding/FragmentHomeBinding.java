package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root; the same object is also exposed as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView ivHomeVip;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView ivLogo;

  /**
   * The convenient holder RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvHome;

  /**
   * The convenient holder ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private so that only bind constructs it; every child is checked non-null first, and rootView
   * and rootLayout are one object.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHomeVip,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rlvHome,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.ivHomeVip = ivHomeVip;
    this.ivLogo = ivLogo;
    this.rlvHome = rlvHome;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentHomeBinding}.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentHomeBinding}.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts; the
    // parent only supplies layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentHomeBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Only the three child views are looked up; rootLayout needs no lookup and can never be
    // reported missing.
    missingId: {
      id = R.id.ivHomeVip;
      ImageView ivHomeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVip == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rlvHome;
      RecyclerView rlvHome = ViewBindings.findChildViewById(rootView, id);
      if (rlvHome == null) {
        break missingId;
      }

      // The root view itself is exposed as rootLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView and rootLayout are the same instance, so getRoot() and rootLayout always return
      // the same object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivHomeVip, ivLogo, rlvHome,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
