/*
 * Binds the dialog_coin_usage layout's close image, TabLayout and ViewPager2 to typed final
 * fields. bind resolves them in that order under the given root and builds the binding only if all
 * three exist. Otherwise it throws, naming the first missing id. The binding sets no adapter or
 * tab wiring; it only exposes the views.
 */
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

public final class DialogCoinUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Material TabLayout; the element with id tablayout must be that class, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * ViewPager2 found under id vp_coin_record; this binding attaches nothing to it.
   */
  @NonNull
  public final ViewPager2 vpCoinRecord;

  /**
   * Only bind calls this, with all three views already found.
   */
  private DialogCoinUsageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TabLayout tablayout, @NonNull ViewPager2 vpCoinRecord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tablayout = tablayout;
    this.vpCoinRecord = vpCoinRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root stays this layout's root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_coin_usage, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinUsageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Checked after iv_close, so if both were missing the error would name iv_close.
      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_coin_record;
      ViewPager2 vpCoinRecord = ViewBindings.findChildViewById(rootView, id);
      if (vpCoinRecord == null) {
        break missingId;
      }

      return new DialogCoinUsageBinding((ConstraintLayout) rootView, ivClose, tablayout,
          vpCoinRecord);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
