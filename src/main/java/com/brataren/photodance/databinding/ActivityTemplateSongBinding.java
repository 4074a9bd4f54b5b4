/*
 * Wraps the activity_template_song layout in typed view fields: back and report images, a
 * RecyclerView, a ViewPager2, a RelativeLayout, three TextViews and a ConstraintLayout. inflate
 * produces the root without attaching it, optionally adds it to the parent, and passes it to bind.
 * bind fetches the nine views by id in order and, only when all are present, hands them to the
 * private constructor. getRoot returns the ConstraintLayout that is the layout root.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brataren.photodance.R;

/**
 * Binding for activity_template_song. bind succeeds only when all nine id'd views are found under
 * the root.
 */
public final class ActivityTemplateSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReport;

  /**
   * Declared as a TextView, whatever its iv prefix suggests; code should go by the declared type.
   */
  @NonNull
  public final TextView ivUpload;

  @NonNull
  public final RecyclerView rlvImages;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a ConstraintLayout, a container, whatever its tv prefix suggests.
   */
  @NonNull
  public final ConstraintLayout tvUpload;

  @NonNull
  public final ViewPager2 vpCards;

  @NonNull
  public final RelativeLayout vpContain;

  /**
   * Only bind constructs this, so every field is non-null once a binding exists.
   */
  private ActivityTemplateSongBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivReport, @NonNull TextView ivUpload, @NonNull RecyclerView rlvImages,
      @NonNull TextView textView, @NonNull TextView tvTitle, @NonNull ConstraintLayout tvUpload,
      @NonNull ViewPager2 vpCards, @NonNull RelativeLayout vpContain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivReport = ivReport;
    this.ivUpload = ivUpload;
    this.rlvImages = rlvImages;
    this.textView = textView;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.vpCards = vpCards;
    this.vpContain = vpContain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root; with attachToParent true
    // and a null parent, the next line throws.
    View root = inflater.inflate(R.layout.activity_template_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks here with id set to it. For example, if vpCards and vpContain are
    // both missing, the error names vpCards because it is checked first.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      // A view with id ivUpload that is not a TextView makes this assignment throw
      // ClassCastException.
      TextView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.rlvImages;
      RecyclerView rlvImages = ViewBindings.findChildViewById(rootView, id);
      if (rlvImages == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      ConstraintLayout tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.vpCards;
      // ViewPager2 is the AndroidX pager; the layout must use that class for this id.
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      id = R.id.vpContain;
      RelativeLayout vpContain = ViewBindings.findChildViewById(rootView, id);
      if (vpContain == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a ConstraintLayout, or ClassCastException
      // follows.
      return new ActivityTemplateSongBinding((ConstraintLayout) rootView, ivBack, ivReport,
          ivUpload, rlvImages, textView, tvTitle, tvUpload, vpCards, vpContain);
    }
    // Gives the full resource name, such as com.brataren.photodance:id/vpContain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
