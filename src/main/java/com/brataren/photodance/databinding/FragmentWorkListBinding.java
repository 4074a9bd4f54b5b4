/*
 * Inflates fragment_work_list and exposes its root and the rlvWorks RecyclerView. Each inflate
 * overload ends in bind, which finds rlvWorks by id under the root and constructs the binding only
 * if it exists. Callers holding an already inflated view can use bind alone.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

/**
 * Binding for fragment_work_list. bind succeeds only when the one id'd view is found under the
 * root.
 */
public final class FragmentWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvWorks;

  private FragmentWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvWorks) {
    this.rootView = rootView;
    this.rlvWorks = rlvWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets a parent set layout params while attaching stays under
    // attachToParent's control; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rlvWorks;
      RecyclerView rlvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rlvWorks == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException even though
      // rlvWorks was found.
      return new FragmentWorkListBinding((ConstraintLayout) rootView, rlvWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
