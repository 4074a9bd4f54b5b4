package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class implements a view binding object for a given Android ConstraintLayout.
 */
public final class FragmentFaceBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView ivHomeVip;

  /**
   * The convenient holder TabLayout.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView title;

  /**
   * The convenient holder ViewPager2.
   */
  @NonNull
  public final ViewPager2 vpFind;

  /**
   * Only bind creates instances, after all four views were found, so no field is null.
   */
  private FragmentFaceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHomeVip,
      @NonNull TabLayout tablayout, @NonNull ImageView title, @NonNull ViewPager2 vpFind) {
    this.rootView = rootView;
    this.ivHomeVip = ivHomeVip;
    this.tablayout = tablayout;
    this.title = title;
    this.vpFind = vpFind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentFaceBinding}.
   */
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentFaceBinding}.
   */
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent; the parent
    // still supplies layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_face, parent, false);
    // Throws NullPointerException if parent is null while the flag is true.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentFaceBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view; id then names that view in
    // the exception.
    missingId: {
      id = R.id.ivHomeVip;
      ImageView ivHomeVip = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeVip == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      // title is cast to ImageView here, while FragmentFindBinding casts the same ID to TextView;
      // each cast holds only for its own layout.
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpFind;
      ViewPager2 vpFind = ViewBindings.findChildViewById(rootView, id);
      if (vpFind == null) {
        break missingId;
      }

      // The root cast is last, so a missing child is reported before a non-ConstraintLayout root
      // could throw ClassCastException.
      return new FragmentFaceBinding((ConstraintLayout) rootView, ivHomeVip, tablayout, title,
          vpFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
