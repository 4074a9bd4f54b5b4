/*
 * Binds the dialog_deletion_confirm layout's three text views to typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds textView17, tv_cancel and
 * tv_delete in that order and throws, naming the first one absent; otherwise it returns a binding
 * whose fields are all non-null.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeletionConfirmBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private DialogDeletionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView17, @NonNull TextView tvCancel, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.textView17 = textView17;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no container to apply its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the binding keeps this layout's root. Attaching is a separate
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deletion_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root and searches only its descendants for the three ids.
   */
  @NonNull
  public static DialogDeletionConfirmBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong type surfaces as
      // ClassCastException rather than the missing-view error.
      return new DialogDeletionConfirmBinding((ConstraintLayout) rootView, textView17, tvCancel,
          tvDelete);
    }
    // id still holds the lookup that returned null; for example, a missing tv_delete after the
    // other two were found yields a message naming tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
