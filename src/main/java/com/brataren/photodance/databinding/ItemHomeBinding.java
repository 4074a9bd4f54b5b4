/*
 * Binds the item_home layout: a ConstraintLayout root holding a RecyclerView and two text views.
 * inflate creates the tree and passes it to bind. bind finds rlvHomeModel, tvAll and tvTypeName in
 * that order and gives up at the first missing one. A binding is built only when all three are
 * found, so each public field is non-null.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rlvHomeModel;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so callers must go through inflate or bind, which check every view first.
   */
  private ItemHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rlvHomeModel,
      @NonNull TextView tvAll, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.rlvHomeModel = rlvHomeModel;
    this.tvAll = tvAll;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither sized by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so the inflater is always told false; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If tvAll is missing, the RecyclerView lookup has already succeeded, id holds R.id.tvAll, and
    // the error names tvAll rather than the first view.
    missingId: {
      id = R.id.rlvHomeModel;
      RecyclerView rlvHomeModel = ViewBindings.findChildViewById(rootView, id);
      if (rlvHomeModel == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with a different root type throws
      // ClassCastException.
      return new ItemHomeBinding((ConstraintLayout) rootView, rlvHomeModel, tvAll, tvTypeName);
    }
    // Runs only after a break; id is the last id assigned before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
