/*
 * Wraps the views of the activity_picswap_work layout so callers reach each one through a typed,
 * non-null field instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, and bind is the only path that reaches the private constructor. bind
 * looks up 21 required descendants in a fixed order and stops at the first one that is absent,
 * reporting its resource name in a NullPointerException. When bind returns, every public field
 * holds a view from the same tree, and getRoot gives back that tree's root.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPicswapWorkBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, narrowed to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cdVideoView;

    @NonNull
    public final ConstraintLayout clImage;

    @NonNull
    public final ConstraintLayout clMask;

    @NonNull
    public final ConstraintLayout clSave;

    @NonNull
    public final ImageView facebook;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ShapeableImageView imageView19;

    @NonNull
    public final ImageView imageView20;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView ins;

    @NonNull
    public final ImageView ivAiVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearMask;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ShapeableImageView ivModelCover;

    @NonNull
    public final ImageView ivPe;

    @NonNull
    public final ImageView share;

    /**
     * Declared as a plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View statusView;

    @NonNull
    public final TextView textView37;

    @NonNull
    public final ImageView tiktok;

    @NonNull
    public final TextView tvDownload;

    /**
     * Private, so bind is the only caller, and it passes each argument only after checking that it
     * is not null.
     */
    private ActivityPicswapWorkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdVideoView,
            @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clMask, @NonNull ConstraintLayout clSave,
            @NonNull ImageView facebook, @NonNull ImageView imageView12, @NonNull ShapeableImageView imageView19,
            @NonNull ImageView imageView20, @NonNull ImageView imageView22, @NonNull ImageView ins,
            @NonNull ImageView ivAiVideo, @NonNull ImageView ivBack, @NonNull ImageView ivClearMask,
            @NonNull ImageView ivDown, @NonNull ShapeableImageView ivModelCover, @NonNull ImageView ivPe,
            @NonNull ImageView share, @NonNull View statusView, @NonNull TextView textView37,
            @NonNull ImageView tiktok, @NonNull TextView tvDownload) {
        this.rootView = rootView;
        this.cdVideoView = cdVideoView;
        this.clImage = clImage;
        this.clMask = clMask;
        this.clSave = clSave;
        this.facebook = facebook;
        this.imageView12 = imageView12;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView22 = imageView22;
        this.ins = ins;
        this.ivAiVideo = ivAiVideo;
        this.ivBack = ivBack;
        this.ivClearMask = ivClearMask;
        this.ivDown = ivDown;
        this.ivModelCover = ivModelCover;
        this.ivPe = ivPe;
        this.share = share;
        this.statusView = statusView;
        this.textView37 = textView37;
        this.tiktok = tiktok;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPicswapWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached; the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPicswapWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always refused here even when it is requested: the parent is passed only
        // so the root's layout params are built for that container. The addView call below does
        // the attaching, so the same tree is never added twice.
        View root = inflater.inflate(R.layout.activity_picswap_work, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPicswapWorkBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // Any failed lookup breaks out of this block and skips the return, so control reaches the
        // code after it only when a required view is absent.
        missingId: {
            // Each id is stored before its lookup, so only the first missing view in this order is
            // reported. For example, if cdVideoView and clImage are found but clMask is not, id
            // still equals R.id.clMask when the break runs.
            id = R.id.cdVideoView;
            // The result type is inferred from the variable, so a view with this id but another
            // class fails with ClassCastException, not with the missing-view message.
            CardView cdVideoView = ViewBindings.findChildViewById(rootView, id);
            if (cdVideoView == null) {
                break missingId;
            }

            id = R.id.clImage;
            ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.clMask;
            ConstraintLayout clMask = ViewBindings.findChildViewById(rootView, id);
            if (clMask == null) {
                break missingId;
            }

            id = R.id.clSave;
            ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
            if (clSave == null) {
                break missingId;
            }

            id = R.id.facebook;
            ImageView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView19;
            ShapeableImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
            if (imageView19 == null) {
                break missingId;
            }

            id = R.id.imageView20;
            ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
            if (imageView20 == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.ins;
            ImageView ins = ViewBindings.findChildViewById(rootView, id);
            if (ins == null) {
                break missingId;
            }

            id = R.id.ivAiVideo;
            ImageView ivAiVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivAiVideo == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClearMask;
            ImageView ivClearMask = ViewBindings.findChildViewById(rootView, id);
            if (ivClearMask == null) {
                break missingId;
            }

            id = R.id.ivDown;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.ivModelCover;
            ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
            if (ivModelCover == null) {
                break missingId;
            }

            id = R.id.ivPe;
            ImageView ivPe = ViewBindings.findChildViewById(rootView, id);
            if (ivPe == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.statusView;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.tiktok;
            ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
            if (tiktok == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            // Casting the root requires the view passed to bind to be a ConstraintLayout; any
            // other root class throws ClassCastException here, after all 21 lookups have
            // succeeded.
            return new ActivityPicswapWorkBinding((ConstraintLayout) rootView, cdVideoView, clImage, clMask,
                    clSave, facebook, imageView12, imageView19, imageView20, imageView22, ins, ivAiVideo, ivBack,
                    ivClearMask, ivDown, ivModelCover, ivPe, share, statusView, textView37, tiktok, tvDownload);
        }
        // getResourceName yields the package:type/entry form, for example
        // com.brataren.photodance:id/clMask. Reusing the label's name for this local variable is
        // legal, because Java keeps statement labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
