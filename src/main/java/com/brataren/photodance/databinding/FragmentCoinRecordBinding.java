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
public final class FragmentCoinRecordBinding implements ViewBinding {
  /**
   * The root ConstraintLayout view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The convenient holder RecyclerView.
   */
  @NonNull
  public final RecyclerView rlvCoinRecord;

  /**
   * Reached only from bind after rlvCoinRecord was found, so the field is never null.
   */
  private FragmentCoinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rlvCoinRecord) {
    this.rootView = rootView;
    this.rlvCoinRecord = rlvCoinRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentCoinRecordBinding}.
   */
  @NonNull
  public static FragmentCoinRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new ConstraintLayout from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentCoinRecordBinding}.
   */
  @NonNull
  public static FragmentCoinRecordBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated ConstraintLayout as the return value; with true, inflate
    // would return the parent instead.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_coin_record, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentCoinRecordBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentCoinRecordBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the break path always reports the ID of rlvCoinRecord.
    missingId: {
      id = R.id.rlvCoinRecord;
      RecyclerView rlvCoinRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlvCoinRecord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCoinRecordBinding((ConstraintLayout) rootView, rlvCoinRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
