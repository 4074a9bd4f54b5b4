/*
 * Maps the dialog_home_actives layout onto seven typed fields, including a ViewPager2 banner, a
 * LinearLayout llPoint and a native-templates TemplateView named myTemplate. Inflation and binding
 * are chained: inflate creates the view tree and bind resolves each id in declaration order,
 * constructing the binding only when all are present. A failed lookup ends the search at once and
 * raises a NullPointerException carrying that id's resource name.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brataren.photodance.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Binding for dialog_home_actives. bind succeeds only when all seven id'd views are found under
 * the root.
 */
public final class DialogHomeActivesBinding implements ViewBinding {
  /**
   * The root given to bind, typed as ConstraintLayout after its cast there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTry;

  private DialogHomeActivesBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 banner,
      @NonNull ImageView ivClose, @NonNull LinearLayout llPoint, @NonNull TemplateView myTemplate,
      @NonNull TextView tvMainTitle, @NonNull TextView tvSecondTitle, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
    this.llPoint = llPoint;
    this.myTemplate = myTemplate;
    this.tvMainTitle = tvMainTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeActivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; use the three-argument form when the caller
    // has a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeActivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, so bind
    // searches the right tree; a non-null parent still informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_home_actives, parent, false);
    // With attachToParent true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeActivesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first null lookup breaks out with id still set to it. For example, if myTemplate is
    // missing, then banner, ivClose and llPoint were found, the three TextView lookups are skipped
    // and myTemplate is reported.
    missingId: {
      id = R.id.banner;
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llPoint;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.myTemplate;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new DialogHomeActivesBinding((ConstraintLayout) rootView, banner, ivClose, llPoint,
          myTemplate, tvMainTitle, tvSecondTitle, tvTry);
    }
    // getResourceName gives the package, type and entry name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
