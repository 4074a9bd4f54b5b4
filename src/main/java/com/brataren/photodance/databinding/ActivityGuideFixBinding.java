/*
 * Holds typed references to the views of the activity_guide_fix layout. inflate creates the layout
 * and hands its root to bind, which takes the root as clRoot and then checks twelve child views in
 * a fixed order. It builds the holder only if all of them are found, and otherwise throws with the
 * first missing ID.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

/**
 * Fields are final and set only in the private constructor, so the binding stays fixed to the
 * views found during bind.
 */
public final class ActivityGuideFixBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Refers to the same view as rootView.
    */
   @NonNull
   public final ConstraintLayout clRoot;
   @NonNull
   public final ConstraintLayout clTop;
   @NonNull
   public final ShapeableImageView image;
   @NonNull
   public final ImageView ivFix;
   @NonNull
   public final View statusView;
   @NonNull
   public final TemplateView templateView;
   @NonNull
   public final TextView textView26;
   @NonNull
   public final TextView textView27;
   @NonNull
   public final ImageView tvContinue;
   @NonNull
   public final View view1;
   @NonNull
   public final View view2;
   @NonNull
   public final View view3;
   @NonNull
   public final View view4;

   /**
    * Private, reached only from bind after the last lookup succeeds.
    */
   private ActivityGuideFixBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTop, @NonNull ShapeableImageView image, @NonNull ImageView ivFix, @NonNull View statusView, @NonNull TemplateView templateView, @NonNull TextView textView26, @NonNull TextView textView27, @NonNull ImageView tvContinue, @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
      this.rootView = rootView;
      this.clRoot = clRoot;
      this.clTop = clTop;
      this.image = image;
      this.ivFix = ivFix;
      this.statusView = statusView;
      this.templateView = templateView;
      this.textView26 = textView26;
      this.textView27 = textView27;
      this.tvContinue = tvContinue;
      this.view1 = view1;
      this.view2 = view2;
      this.view3 = view3;
      this.view4 = view4;
   }

   @NonNull
   public static ActivityGuideFixBinding bind(@NonNull View rootView) {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once and never reaches the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout)rootView;
      // id tracks the current lookup so the failure message can name it.
      int id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop != null) {
         id = R.id.image;
         ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
         if (image != null) {
            id = R.id.ivFix;
            // The assignment casts the found view to ImageView; a view of an unrelated class under
            // ivFix throws ClassCastException instead of being treated as missing.
            ImageView ivFix = ViewBindings.findChildViewById(rootView, id);
            if (ivFix != null) {
               id = R.id.statusView;
               View statusView = ViewBindings.findChildViewById(rootView, id);
               if (statusView != null) {
                  id = R.id.templateView;
                  TemplateView templateView = ViewBindings.findChildViewById(rootView, id);
                  if (templateView != null) {
                     id = R.id.textView26;
                     TextView textView26 = ViewBindings.findChildViewById(rootView, id);
                     if (textView26 != null) {
                        id = R.id.textView27;
                        TextView textView27 = ViewBindings.findChildViewById(rootView, id);
                        if (textView27 != null) {
                           id = R.id.tvContinue;
                           ImageView tvContinue = ViewBindings.findChildViewById(rootView, id);
                           if (tvContinue != null) {
                              id = R.id.view1;
                              View view1 = ViewBindings.findChildViewById(rootView, id);
                              if (view1 != null) {
                                 id = R.id.view2;
                                 View view2 = ViewBindings.findChildViewById(rootView, id);
                                 if (view2 != null) {
                                    id = R.id.view3;
                                    View view3 = ViewBindings.findChildViewById(rootView, id);
                                    if (view3 != null) {
                                       id = R.id.view4;
                                       View view4 = ViewBindings.findChildViewById(rootView, id);
                                       if (view4 != null) {
                                          // clRoot fills both the private rootView and the public
                                          // clRoot field.
                                          return new ActivityGuideFixBinding(clRoot, clRoot, clTop, image, ivFix, statusView, templateView, textView26, textView27, tvContinue, view1, view2, view3, view4);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed check; for example, with clTop missing, id is still R.id.clTop and
      // none of the other eleven lookups run.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityGuideFixBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached, with no parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGuideFixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the layout's own root rather than the parent,
      // which bind requires.
      View view = inflater.inflate(R.layout.activity_guide_fix, parent, false);
      // A non-null parent is required when attachToParent is true, since addView is called on it.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after attachment, so a missing child throws with the view already added to
      // parent.
      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
