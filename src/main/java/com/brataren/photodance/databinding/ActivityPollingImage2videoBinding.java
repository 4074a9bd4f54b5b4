/*
 * Binds the activity_polling_image2video layout to typed fields for its ten required descendant
 * views, including a Lottie animation view and a shapeable image. inflate builds the tree and
 * passes its root to bind, which checks each id in turn before calling the private constructor. If
 * any id has no matching view, bind throws a NullPointerException that names the first missing id.
 * The fields are final and set only once, so a binding always reflects the single tree it was
 * built from.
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

public final class ActivityPollingImage2videoBinding implements ViewBinding {
    /**
     * The root given to bind, kept as a ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVip;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as LottieAnimationView, so the layout must place that view class under this id, or the
     * lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView tvBecomeVip;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvView;

    private ActivityPollingImage2videoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVip,
            @NonNull ImageView imageView11, @NonNull ImageView ivBack, @NonNull LottieAnimationView loading,
            @NonNull ShapeableImageView shapeableImageView, @NonNull View statusView, @NonNull TextView textView19,
            @NonNull TextView tvBecomeVip, @NonNull TextView tvSpeed, @NonNull TextView tvView) {
        this.rootView = rootView;
        this.clVip = clVip;
        this.imageView11 = imageView11;
        this.ivBack = ivBack;
        this.loading = loading;
        this.shapeableImageView = shapeableImageView;
        this.statusView = statusView;
        this.textView19 = textView19;
        this.tvBecomeVip = tvBecomeVip;
        this.tvSpeed = tvSpeed;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPollingImage2videoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the returned root has no parent layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPollingImage2videoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params for the root, and
        // attaching happens through the explicit addView that follows.
        View root = inflater.inflate(R.layout.activity_polling_image2video, parent, false);
        // A true flag needs a non-null parent, because parent.addView is called directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPollingImage2videoBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block, leaving id set to the failing view so
        // the code after the block can name it.
        missingId: {
            // Lookups run in field order from clVip to tvView. For example, if clVip, imageView11
            // and ivBack exist but loading does not, the break leaves id equal to R.id.loading,
            // and only that one is reported.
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

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.tvBecomeVip;
            TextView tvBecomeVip = ViewBindings.findChildViewById(rootView, id);
            if (tvBecomeVip == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvView;
            TextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; casting the root to ConstraintLayout
            // throws ClassCastException if bind received another root class.
            return new ActivityPollingImage2videoBinding((ConstraintLayout) rootView, clVip, imageView11, ivBack,
                    loading, shapeableImageView, statusView, textView19, tvBecomeVip, tvSpeed, tvView);
        }
        // Turns the failing id into its package:type/entry name, for example
        // com.brataren.photodance:id/loading, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
