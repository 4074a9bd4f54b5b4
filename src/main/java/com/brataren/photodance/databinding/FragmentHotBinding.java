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
public final class FragmentHotBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvModelCommon;

  /**
   * Called only from bind after rlvModelCommon was found, so the field is never null.
   */
  private FragmentHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvModelCommon) {
    this.rootView = rootView;
    this.rlvModelCommon = rlvModelCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentHotBinding}.
   */
  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentHotBinding}.
   */
  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root that bind needs, rather
    // than the parent.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_hot, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentHotBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentHotBinding bind(@NonNull View rootView) {
    int id;
    // rlvModelCommon is the only required view, so any exception names its ID.
    missingId: {
      id = R.id.rlvModelCommon;
      RecyclerView rlvModelCommon = ViewBindings.findChildViewById(rootView, id);
      if (rlvModelCommon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentHotBinding((ConstraintLayout) rootView, rlvModelCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
