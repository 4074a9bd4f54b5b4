/*
 * Binds the activity_image2vide_make layout to typed fields: six ConstraintLayout groups, eight
 * ImageViews, a RecyclerView, a TabLayout, six TextViews and a plain status view. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing view to bind. Both
 * routes end in bind, which searches the root for each id in turn and builds the binding only once
 * every view is found. The root itself is kept privately and returned by getRoot.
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
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_image2vide_make. bind succeeds only when all 23 id'd views are found under
 * the root.
 */
public final class ActivityImage2videMakeBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot is the only way to reach it, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouple;

  @NonNull
  public final ConstraintLayout clCoupleExample;

  @NonNull
  public final ConstraintLayout clCoupleOperate;

  @NonNull
  public final ConstraintLayout clSingle;

  @NonNull
  public final ConstraintLayout clSingleOperate;

  @NonNull
  public final ConstraintLayout clSingleUpload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChangeCouple;

  @NonNull
  public final ImageView ivChangeFirst;

  @NonNull
  public final ImageView ivChangeSecond;

  @NonNull
  public final ImageView ivCoupleExample;

  @NonNull
  public final ImageView ivCoupleUpload;

  @NonNull
  public final ImageView ivUploadFirst;

  @NonNull
  public final ImageView ivUploadSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvAddCouple;

  @NonNull
  public final TextView tvAddFirst;

  @NonNull
  public final TextView tvAddSecond;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvMake;

  /**
   * Arguments follow bind's lookup order, which is alphabetical by id. Adding a view means a new
   * field, a new parameter here, a new lookup in bind and a new argument in its constructor call.
   */
  private ActivityImage2videMakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouple, @NonNull ConstraintLayout clCoupleExample,
      @NonNull ConstraintLayout clCoupleOperate, @NonNull ConstraintLayout clSingle,
      @NonNull ConstraintLayout clSingleOperate, @NonNull ConstraintLayout clSingleUpload,
      @NonNull ImageView ivBack, @NonNull ImageView ivChangeCouple,
      @NonNull ImageView ivChangeFirst, @NonNull ImageView ivChangeSecond,
      @NonNull ImageView ivCoupleExample, @NonNull ImageView ivCoupleUpload,
      @NonNull ImageView ivUploadFirst, @NonNull ImageView ivUploadSecond,
      @NonNull RecyclerView recyclerView, @NonNull View statusView, @NonNull TabLayout tablayout,
      @NonNull TextView textView33, @NonNull TextView tvAddCouple, @NonNull TextView tvAddFirst,
      @NonNull TextView tvAddSecond, @NonNull TextView tvCoins, @NonNull TextView tvMake) {
    this.rootView = rootView;
    this.clCouple = clCouple;
    this.clCoupleExample = clCoupleExample;
    this.clCoupleOperate = clCoupleOperate;
    this.clSingle = clSingle;
    this.clSingleOperate = clSingleOperate;
    this.clSingleUpload = clSingleUpload;
    this.ivBack = ivBack;
    this.ivChangeCouple = ivChangeCouple;
    this.ivChangeFirst = ivChangeFirst;
    this.ivChangeSecond = ivChangeSecond;
    this.ivCoupleExample = ivCoupleExample;
    this.ivCoupleUpload = ivCoupleUpload;
    this.ivUploadFirst = ivUploadFirst;
    this.ivUploadSecond = ivUploadSecond;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tablayout = tablayout;
    this.textView33 = textView33;
    this.tvAddCouple = tvAddCouple;
    this.tvAddFirst = tvAddFirst;
    this.tvAddSecond = tvAddSecond;
    this.tvCoins = tvCoins;
    this.tvMake = tvMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImage2videMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so root layout_ attributes that need a parent are not
    // applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImage2videMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the value handed to bind is the layout's root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_image2vide_make, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImage2videMakeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the error code below. id always holds the id
    // of the lookup that was running, so it names the first missing view in check order.
    missingId: {
      id = R.id.clCouple;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clCouple = ViewBindings.findChildViewById(rootView, id);
      if (clCouple == null) {
        break missingId;
      }

      id = R.id.clCoupleExample;
      ConstraintLayout clCoupleExample = ViewBindings.findChildViewById(rootView, id);
      if (clCoupleExample == null) {
        break missingId;
      }

      id = R.id.clCoupleOperate;
      ConstraintLayout clCoupleOperate = ViewBindings.findChildViewById(rootView, id);
      if (clCoupleOperate == null) {
        break missingId;
      }

      id = R.id.clSingle;
      ConstraintLayout clSingle = ViewBindings.findChildViewById(rootView, id);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.clSingleOperate;
      ConstraintLayout clSingleOperate = ViewBindings.findChildViewById(rootView, id);
      if (clSingleOperate == null) {
        break missingId;
      }

      id = R.id.clSingleUpload;
      ConstraintLayout clSingleUpload = ViewBindings.findChildViewById(rootView, id);
      if (clSingleUpload == null) {
        break missingId;
      }

      // From here the image views are checked; if every group layout is present and ivBack is
      // absent, the error names ivBack.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangeCouple;
      ImageView ivChangeCouple = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCouple == null) {
        break missingId;
      }

      id = R.id.ivChangeFirst;
      ImageView ivChangeFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeFirst == null) {
        break missingId;
      }

      id = R.id.ivChangeSecond;
      ImageView ivChangeSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeSecond == null) {
        break missingId;
      }

      id = R.id.ivCoupleExample;
      ImageView ivCoupleExample = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleExample == null) {
        break missingId;
      }

      id = R.id.ivCoupleUpload;
      ImageView ivCoupleUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleUpload == null) {
        break missingId;
      }

      id = R.id.ivUploadFirst;
      ImageView ivUploadFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadFirst == null) {
        break missingId;
      }

      id = R.id.ivUploadSecond;
      ImageView ivUploadSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSecond == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      // Declared as a plain View, so any view class with this id is accepted.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // TabLayout comes from the Material Components library, not the platform.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.tvAddCouple;
      TextView tvAddCouple = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCouple == null) {
        break missingId;
      }

      id = R.id.tvAddFirst;
      TextView tvAddFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFirst == null) {
        break missingId;
      }

      id = R.id.tvAddSecond;
      TextView tvAddSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSecond == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvMake;
      // This is the last check; reaching the next statement means all 23 lookups returned a view.
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new ActivityImage2videMakeBinding((ConstraintLayout) rootView, clCouple,
          clCoupleExample, clCoupleOperate, clSingle, clSingleOperate, clSingleUpload, ivBack,
          ivChangeCouple, ivChangeFirst, ivChangeSecond, ivCoupleExample, ivCoupleUpload,
          ivUploadFirst, ivUploadSecond, recyclerView, statusView, tablayout, textView33,
          tvAddCouple, tvAddFirst, tvAddSecond, tvCoins, tvMake);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.brataren.photodance:id/tvMake if tvMake was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException rather than a null result, so callers of
    // inflate and bind get no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
