/*
 * Wraps the activity_template_image2video layout so callers get typed, non-null references to ten
 * required views, including a ViewPager2 and the RelativeLayout that holds it. Either inflate path
 * builds the view tree and passes its root to bind, which resolves each id in order before calling
 * the private constructor. A missing view stops binding with a NullPointerException that names the
 * first id not found. The fields are final, so a binding always points at the one tree it was
 * built from.
 */
package com.brataren.photodance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brataren.photodance.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTemplateImage2videoBinding implements ViewBinding {
    /**
     * The root handed to bind, narrowed to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvFreeNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Looked up as a ConstraintLayout, so the view under this id must be a ConstraintLayout or one
     * of its subclasses.
     */
    @NonNull
    public final ConstraintLayout tvUpload;

    @NonNull
    public final ViewPager2 vpCards;

    @NonNull
    public final RelativeLayout vpContain;

    private ActivityTemplateImage2videoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivReport, @NonNull View statusView, @NonNull TextView textView,
            @NonNull TextView tvCoinNum, @NonNull TextView tvFreeNum, @NonNull TextView tvTitle,
            @NonNull ConstraintLayout tvUpload, @NonNull ViewPager2 vpCards, @NonNull RelativeLayout vpContain) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivReport = ivReport;
        this.statusView = statusView;
        this.textView = textView;
        this.tvCoinNum = tvCoinNum;
        this.tvFreeNum = tvFreeNum;
        this.tvTitle = tvTitle;
        this.tvUpload = tvUpload;
        this.vpCards = vpCards;
        this.vpContain = vpContain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemplateImage2videoBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent and does not attach, so getRoot() has no parent until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateImage2videoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to the addView below; passing the parent here only builds the
        // root's layout params for that container.
        View root = inflater.inflate(R.layout.activity_template_image2video, parent, false);
        // addView runs directly on the parent, so a true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTemplateImage2videoBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out of this labeled block with id still set to the failing view,
        // which the code after the block turns into a name.
        missingId: {
            // Lookups follow field order from ivBack to vpContain. For example, if vpCards is
            // absent, the break leaves id equal to R.id.vpCards, and vpContain is never looked up.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivReport;
            ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.statusView;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvCoinNum;
            TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinNum == null) {
                break missingId;
            }

            id = R.id.tvFreeNum;
            TextView tvFreeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeNum == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            ConstraintLayout tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.vpCards;
            // The inferred type means a view of another class under this id raises
            // ClassCastException rather than the missing-view error.
            ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
            if (vpCards == null) {
                break missingId;
            }

            id = R.id.vpContain;
            RelativeLayout vpContain = ViewBindings.findChildViewById(rootView, id);
            if (vpContain == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the root cast throws ClassCastException
            // unless bind received a ConstraintLayout.
            return new ActivityTemplateImage2videoBinding((ConstraintLayout) rootView, ivBack, ivReport,
                    statusView, textView, tvCoinNum, tvFreeNum, tvTitle, tvUpload, vpCards, vpContain);
        }
        // Resolves the failing id to its package:type/entry name, such as
        // com.brataren.photodance:id/vpCards, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
