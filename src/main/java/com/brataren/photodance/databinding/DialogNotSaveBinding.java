/*
 * Binds the dialog_not_save layout to two ConstraintLayout children, clCancel and clDisCard, and a
 * TemplateView, myTemplate. inflate inflates the layout and passes the root to bind, which
 * resolves these ids in that order and constructs the binding only when all three are found.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for dialog_not_save. bind succeeds only when all three id'd views are found under the
 * root.
 */
public final class DialogNotSaveBinding implements ViewBinding {
  /**
   * Root view supplied to bind; it must itself be a ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clDisCard;

  @NonNull
  public final TemplateView myTemplate;

  private DialogNotSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clDisCard,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clDisCard = clDisCard;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent; bind
    // must receive that root.
    View root = inflater.inflate(R.layout.dialog_not_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotSaveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: when clDisCard is missing, clCancel has already been found, the break leaves id at
    // R.id.clDisCard and myTemplate is never looked up.
    missingId: {
      id = R.id.clCancel;
      ConstraintLayout clCancel = ViewBindings.findChildViewById(rootView, id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.clDisCard;
      ConstraintLayout clDisCard = ViewBindings.findChildViewById(rootView, id);
      if (clDisCard == null) {
        break missingId;
      }

      id = R.id.myTemplate;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      return new DialogNotSaveBinding((ConstraintLayout) rootView, clCancel, clDisCard, myTemplate);
    }
    // Only reached via a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
