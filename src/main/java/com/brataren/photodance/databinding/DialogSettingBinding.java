/*
 * Gives typed access to the dialog_setting layout: five ConstraintLayouts (clFeedback,
 * clGoodReview, clPrivacyPolicy, clServiceItem, clShareApp) and the TextViews tvId and tvVersion.
 * Callers get an instance from inflate, which inflates the layout and calls bind, or from bind on
 * an existing root. bind resolves the seven ids in declaration order and constructs the binding
 * only when all are present, so every public field is non-null.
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

/**
 * Binding for dialog_setting. bind succeeds only when all seven id'd views are found under the
 * root.
 */
public final class DialogSettingBinding implements ViewBinding {
  /**
   * Root passed to bind; it must be a ConstraintLayout, since bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clGoodReview;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clServiceItem;

  @NonNull
  public final ConstraintLayout clShareApp;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind calls it only after all seven lookups have returned views.
   */
  private DialogSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clGoodReview,
      @NonNull ConstraintLayout clPrivacyPolicy, @NonNull ConstraintLayout clServiceItem,
      @NonNull ConstraintLayout clShareApp, @NonNull TextView tvId, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clFeedback = clFeedback;
    this.clGoodReview = clGoodReview;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clServiceItem = clServiceItem;
    this.clShareApp = clShareApp;
    this.tvId = tvId;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent, and bind
    // searches that root; a parent, if given, still informs the root's layout params.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    // Requires a non-null parent when true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: with the five ConstraintLayouts found but tvId missing, id is R.id.tvId at the
    // break, tvVersion is skipped and tvId is named in the message.
    missingId: {
      id = R.id.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = R.id.clGoodReview;
      ConstraintLayout clGoodReview = ViewBindings.findChildViewById(rootView, id);
      if (clGoodReview == null) {
        break missingId;
      }

      id = R.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.clServiceItem;
      ConstraintLayout clServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (clServiceItem == null) {
        break missingId;
      }

      id = R.id.clShareApp;
      ConstraintLayout clShareApp = ViewBindings.findChildViewById(rootView, id);
      if (clShareApp == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new DialogSettingBinding((ConstraintLayout) rootView, clFeedback, clGoodReview,
          clPrivacyPolicy, clServiceItem, clShareApp, tvId, tvVersion);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
