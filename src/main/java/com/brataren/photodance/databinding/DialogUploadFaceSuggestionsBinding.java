/*
 * Inflates the dialog_upload_face_suggestions layout and wraps its root and the tvUpload text view
 * in one typed holder. Both inflate overloads end in bind, which finds tvUpload by id under the
 * given root and hands it, with the root cast to ConstraintLayout, to the private constructor. A
 * caller that already has the inflated view can call bind directly and skip inflation.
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
 * Binding for dialog_upload_face_suggestions. bind succeeds only when the one id'd view is found
 * under the root.
 */
public final class DialogUploadFaceSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUpload;

  private DialogUploadFaceSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadFaceSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFaceSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params;
    // attaching is done on the next line, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_upload_face_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadFaceSuggestionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // tvUpload was found.
      return new DialogUploadFaceSuggestionsBinding((ConstraintLayout) rootView, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
