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
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView ivMinVip;

  /**
   * The convenient holder ImageView.
   */
  @NonNull
  public final ImageView ivSet;

  /**
   * The convenient holder TabLayout.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * The convenient holder ViewPager2.
   */
  @NonNull
  public final ViewPager2 vpMine;

  /**
   * Private; bind checks all four views before calling it, so no public field is null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMinVip,
      @NonNull ImageView ivSet, @NonNull TabLayout tablayout, @NonNull ViewPager2 vpMine) {
    this.rootView = rootView;
    this.ivMinVip = ivMinVip;
    this.ivSet = ivSet;
    this.tablayout = tablayout;
    this.vpMine = vpMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentMineBinding}.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentMineBinding}.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts to ConstraintLayout;
    // the parent only supplies layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentMineBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order; the first missing one ends the block, and id still holds
    // its ID for the message.
    missingId: {
      id = R.id.ivMinVip;
      // A view under this ID that is not an ImageView throws ClassCastException rather than being
      // reported missing.
      ImageView ivMinVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMinVip == null) {
        break missingId;
      }

      id = R.id.ivSet;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vpMine;
      ViewPager2 vpMine = ViewBindings.findChildViewById(rootView, id);
      if (vpMine == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, ivMinVip, ivSet, tablayout,
          vpMine);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
