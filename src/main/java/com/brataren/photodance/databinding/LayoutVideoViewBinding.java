/*
 * Wraps the layout_video_view layout, exposing an ImageView, a TextView and a VideoView from the
 * xyz.doikki video player library as fields. inflate builds the layout and calls bind, which finds
 * the three children in order and throws if any is missing. The references never change after
 * construction.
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

import com.brataren.photodance.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView textView5;

  /**
   * Typed as the library's VideoView, so the view under this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private LayoutVideoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoice,
      @NonNull TextView textView5, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.textView5 = textView5;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent when one is given, but attaching is left to the
    // explicit addView. This avoids adding the view twice. addView throws a NullPointerException
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so breaking out reports the first absent child.
    // For example, a missing videoView yields R.id.videoView, after ivVoice and textView5 were
    // found.
    missingId: {
      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutVideoViewBinding((ConstraintLayout) rootView, ivVoice, textView5, videoView);
    }
    // Converts the id to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
