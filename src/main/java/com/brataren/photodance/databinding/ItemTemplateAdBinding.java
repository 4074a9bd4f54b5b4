/*
 * Binds the single TemplateView myTemplate of the item_template_ad layout to a field; TemplateView
 * comes from the Google native ads templates library. inflate passes the root to bind, which
 * checks that the view exists and otherwise throws a NullPointerException naming its id.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTemplateAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView myTemplate;

  private ItemTemplateAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the item root; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateAdBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of the labeled block, but the error
    // path is the same.
    int id = R.id.myTemplate;
    TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
    if (myTemplate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException unless the root is a ConstraintLayout.
    return new ItemTemplateAdBinding((ConstraintLayout) rootView, myTemplate);
  }
}
