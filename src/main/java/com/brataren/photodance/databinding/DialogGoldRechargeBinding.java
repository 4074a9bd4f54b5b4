/*
 * Holds typed references to the seven id'd views of the dialog_gold_recharge layout, among them
 * the RecyclerView rlvCoin. Callers get an instance from either inflate overload, which inflates
 * the layout and delegates to bind, or from bind directly on an already inflated root. bind
 * resolves imageView15 through tvText4 in declaration order and returns a binding only when none
 * is null, so every public field is non-null once construction succeeds.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;

/**
 * Binding for dialog_gold_recharge. bind succeeds only when all seven id'd views are found under
 * the root.
 */
public final class DialogGoldRechargeBinding implements ViewBinding {
  /**
   * Root view as passed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final RecyclerView rlvCoin;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvText4;

  private DialogGoldRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16, @NonNull RecyclerView rlvCoin,
      @NonNull TextView tvCoinNum, @NonNull TextView tvContinue, @NonNull TextView tvText3,
      @NonNull TextView tvText4) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.rlvCoin = rlvCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvContinue = tvContinue;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, and bind
    // must receive that root; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_gold_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed. With
    // imageView15 and imageView16 found but rlvCoin missing, the later four lookups are skipped
    // and rlvCoin is reported.
    missingId: {
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.rlvCoin;
      RecyclerView rlvCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      return new DialogGoldRechargeBinding((ConstraintLayout) rootView, imageView15, imageView16,
          rlvCoin, tvCoinNum, tvContinue, tvText3, tvText4);
    }
    // Turns the numeric id into its resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
