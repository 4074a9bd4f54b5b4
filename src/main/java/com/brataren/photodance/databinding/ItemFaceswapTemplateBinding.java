/*
 * Binds the item_faceswap_template layout: one root, a shaped cover image, a plain image and two
 * text views. inflate builds the tree and passes it to bind. bind looks the four ids up in a fixed
 * order and stops at the first one that is absent. Only when all four are found does it call the
 * private constructor, so every public field of a binding refers to a view that exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ItemFaceswapTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivModelCover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemFaceswapTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivModelCover, @NonNull ImageView ivVip, @NonNull TextView tvFree,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivModelCover = ivModelCover;
    this.ivVip = ivVip;
    this.tvFree = tvFree;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceswapTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceswapTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view twice; the explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.item_faceswap_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceswapTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check leaves this block with id still holding the failing lookup. For example, if
    // the cover and ivVip are present but tvFree is not, id holds R.id.tvFree and the exception
    // below names that view.
    missingId: {
      id = R.id.ivModelCover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemFaceswapTemplateBinding((ConstraintLayout) rootView, ivModelCover, ivVip,
          tvFree, tvTag);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
