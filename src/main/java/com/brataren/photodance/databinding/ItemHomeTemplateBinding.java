/*
 * Binds the item_home_template layout to typed fields for its root and five child views. The
 * inflate methods build the view tree from that layout and pass it to bind. Code that already has
 * the inflated view can call bind directly. Either way, bind needs all five views present and a
 * ConstraintLayout root, or it throws.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

public final class ItemHomeTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivModelCover;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvModelName;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvUsage;

    /**
     * Private, so the only way to get an instance is through bind, which passes a non-null value
     * for every field.
     */
    private ItemHomeTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivModelCover, @NonNull TextView tvFree,
            @NonNull TextView tvModelName, @NonNull TextView tvTag, @NonNull TextView tvUsage) {
        this.rootView = rootView;
        this.ivModelCover = ivModelCover;
        this.tvFree = tvFree;
        this.tvModelName = tvModelName;
        this.tvTag = tvTag;
        this.tvUsage = tvUsage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but the view is attached by
        // hand afterwards. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_home_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTemplateBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which skips the return below.
        missingId: {
            id = R.id.iv_model_cover;
            ShapeableImageView ivModelCover = ViewBindings.findChildViewById(rootView, id);
            if (ivModelCover == null) {
                break missingId;
            }

            id = R.id.tv_free;
            TextView tvFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFree == null) {
                break missingId;
            }

            id = R.id.tv_model_name;
            TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
            if (tvModelName == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_usage;
            TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvUsage == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast assumes the layout's root
            // element is a ConstraintLayout.
            return new ItemHomeTemplateBinding((ConstraintLayout) rootView, ivModelCover, tvFree,
                    tvModelName, tvTag, tvUsage);
        }
        // Turns the numeric id into its resource name so the exception message can say which view
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
