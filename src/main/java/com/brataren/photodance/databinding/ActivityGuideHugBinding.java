/*
 * Gives typed access to the views of activity_guide_hug. inflate(inflater) delegates to the
 * three-argument inflate, which inflates the layout, optionally adds it to the parent and passes
 * the root to bind. bind fetches the status view, ad template, continue image and video player in
 * that order and wraps them with the root in a new binding. The fields are final, so one binding
 * always points at the same view tree.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brataren.photodance.R;
import com.google.android.ads.nativetemplates.TemplateView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for activity_guide_hug. bind succeeds only when all four id'd views are found under the
 * root. clRoot is the root itself.
 */
public final class ActivityGuideHugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View statusView;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final ImageView tvContinue;

  @NonNull
  public final VideoView videoView;

  /**
   * Reached only from bind, with every view already found.
   */
  private ActivityGuideHugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View statusView,
      @NonNull TemplateView templateView, @NonNull ImageView tvContinue,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.statusView = statusView;
    this.templateView = templateView;
    this.tvContinue = tvContinue;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideHugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideHugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the inflater returns the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_guide_hug, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideHugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves the block with id still set to the lookup that failed. For example, if both
    // templateView and videoView are absent, templateView is reported because it is checked first.
    missingId: {
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.templateView;
      TemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      ImageView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      return new ActivityGuideHugBinding((ConstraintLayout) rootView, clRoot, statusView,
          templateView, tvContinue, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
