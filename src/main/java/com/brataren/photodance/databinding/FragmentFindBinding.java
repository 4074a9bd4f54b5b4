package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public final class FragmentFindBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder TabLayout.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * The convenient holder TextView.
   */
  @NonNull
  public final TextView title;

  /**
   * The convenient holder ViewPager2.
   */
  @NonNull
  public final ViewPager2 vpFind;

  /**
   * Reached only through bind after all three views were found, so the public fields are never
   * null.
   */
  private FragmentFindBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tablayout,
      @NonNull TextView title, @NonNull ViewPager2 vpFind) {
    this.rootView = rootView;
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
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentFindBinding}.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentFindBinding}.
   */
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root for bind; the parent is used
    // only for layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_find, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentFindBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception names the first missing view in field
    // order.
    missingId: {
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      // Here title is a TextView, unlike the ImageView under the same ID in FragmentFaceBinding; a
      // view of another type throws ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpFind;
      ViewPager2 vpFind = ViewBindings.findChildViewById(rootView, id);
      if (vpFind == null) {
        break missingId;
      }

      return new FragmentFindBinding((ConstraintLayout) rootView, tablayout, title, vpFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
