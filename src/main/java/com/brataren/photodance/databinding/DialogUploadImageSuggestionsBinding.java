/*
 * Inflates dialog_upload_image_suggestions and keeps its root plus an image view and three text
 * views as public fields. Every path goes through bind: the one-argument inflate passes a null
 * parent and no attach, the three-argument inflate may add the root to the parent, and bind then
 * resolves each id in a fixed order before calling the private constructor. A binding object is
 * only returned once all four views exist, so its fields never hold null.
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

/**
 * Binding for dialog_upload_image_suggestions. bind succeeds only when all four id'd views are
 * found under the root.
 */
public final class DialogUploadImageSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvUpload;

  private DialogUploadImageSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView6,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView6 = textView6;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadImageSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadImageSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent shape the layout params without
    // adding the view twice; the next line does the adding, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upload_image_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadImageSuggestionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both imageView and tvUpload are missing, the exception
      // names imageView, because the block is left at the first failure.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root of another class then fails
      // with ClassCastException rather than the missing-view message.
      return new DialogUploadImageSuggestionsBinding((ConstraintLayout) rootView, imageView,
          textView, textView6, tvUpload);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
