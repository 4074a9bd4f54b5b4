/*
 * Binds the item_vip layout to typed fields: a nested ConstraintLayout named clSelectBg and five
 * TextViews. The inflate overloads create the layout and delegate to bind. bind resolves every
 * child by id and fails on the first one absent. The instance only stores these references, set
 * once in the private constructor.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clSelectBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceNormal;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private ItemVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectBg, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceNormal, @NonNull TextView tvText, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clSelectBg = clSelectBg;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceNormal = tvPriceNormal;
    this.tvText = tvText;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes the layout
    // parameters, and the manual addView below does the attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it names the first missing view. For example, if only
    // tvPriceNormal is absent, id is R.id.tvPriceNormal and tvText and tvUnit are never searched.
    missingId: {
      id = R.id.clSelectBg;
      ConstraintLayout clSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (clSelectBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceNormal;
      TextView tvPriceNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNormal == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemVipBinding((ConstraintLayout) rootView, clSelectBg, tvName, tvPrice,
          tvPriceNormal, tvText, tvUnit);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
