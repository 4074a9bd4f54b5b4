package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * This class implements a view binding object for a given Android CardView.
 */
public final class FragmentBannerVideoBinding implements ViewBinding {
  /**
   * The root CardView view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The convenient holder ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView ivModelCover;

  /**
   * The convenient holder VideoView.
   */
  @NonNull
  public final VideoView video;

  /**
   * Only bind calls this, after both views were found, so neither field is null.
   */
  private FragmentBannerVideoBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView ivModelCover, @NonNull VideoView video) {
    this.rootView = rootView;
    this.ivModelCover = ivModelCover;
    this.video = video;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new CardView from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentBannerVideoBinding}.
   */
  @NonNull
  public static FragmentBannerVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new CardView from the layout xml and binds it to the {@link com.brataren.photodance.databinding.FragmentBannerVideoBinding}.
   */
  @NonNull
  public static FragmentBannerVideoBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CardView root itself; the parent only
    // supplies layout parameters.
    View inflatedLayout = layoutInflater.inflate(R.layout.fragment_banner_video, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(inflatedLayout);
    }
    return bind(inflatedLayout);
  }

  /**
   * Binds a new {@link com.brataren.photodance.databinding.FragmentBannerVideoBinding} with the
   * given root view.
   */
  @NonNull
  public static FragmentBannerVideoBinding bind(@NonNull View rootView) {
    int id;
    // The cover is checked before the video; if both are missing, only the cover's ID appears in
    // the exception.
    missingId: {
      id = R.id.ivModelCover;
      ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCover == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new FragmentBannerVideoBinding((CardView) rootView, ivModelCover, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
