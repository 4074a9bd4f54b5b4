/*
 * Exposes the eleven required descendant views of the activity_polling_progress layout as typed,
 * final fields. The inflate overloads create the tree and delegate to bind, and bind checks each
 * view in a fixed order before calling the private constructor. The first id with no matching view
 * aborts binding with a NullPointerException that carries that id's resource name. It declares the
 * same views as the image-to-video polling binding, with four numbered text views (textView18 to
 * textView21) in place of textView19, tvSpeed and tvView.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPollingProgressBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to ConstraintLayout; getRoot returns it as is.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVip;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView tvBecomeVip;

    /**
     * Private: instances come only from bind, after all eleven lookups have returned non-null
     * views.
     */
    private ActivityPollingProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVip,
            @NonNull ImageView imageView11, @NonNull ImageView ivBack, @NonNull LottieAnimationView loading,
            @NonNull ShapeableImageView shapeableImageView, @NonNull View statusView, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull TextView tvBecomeVip) {
        this.rootView = rootView;
        this.clVip = clVip;
        this.imageView11 = imageView11;
        this.ivBack = ivBack;
        this.loading = loading;
        this.shapeableImageView = shapeableImageView;
        this.statusView = statusView;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.tvBecomeVip = tvBecomeVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPollingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller must add getRoot() to a window or
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPollingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while refusing attachment builds layout params for that container
        // without adding the root; the root is added only through the addView below when the flag
        // is true.
        View root = inflater.inflate(R.layout.activity_polling_progress, parent, false);
        // With attachToParent true, the parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPollingProgressBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives a break and identifies the
        // view that was not found.
        int id;
        missingId: {
            // Checks run from clVip through tvBecomeVip, so the reported id is the first absent
            // one. For example, if textView18 and textView20 are both missing, the loop over
            // checks stops at textView18, and textView20 is never looked up.
            id = R.id.clVip;
            ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loading;
            // The lookup returns the type of the variable, so a non-Lottie view under this id
            // throws ClassCastException instead of breaking out of the block.
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.shapeableImageView;
            ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImageView == null) {
                break missingId;
            }

            id = R.id.statusView;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.tvBecomeVip;
            TextView tvBecomeVip = ViewBindings.findChildViewById(rootView, id);
            if (tvBecomeVip == null) {
                break missingId;
            }

            // All eleven views exist at this point; the root cast throws ClassCastException if
            // bind was handed a root that is not a ConstraintLayout.
            return new ActivityPollingProgressBinding((ConstraintLayout) rootView, clVip, imageView11, ivBack,
                    loading, shapeableImageView, statusView, textView18, textView19, textView20, textView21,
                    tvBecomeVip);
        }
        // getResourceName yields the package:type/entry form of the id that failed, such as
        // com.brataren.photodance:id/textView18, which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
