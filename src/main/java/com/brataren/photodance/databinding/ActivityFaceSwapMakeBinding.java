/*
 * Holds typed references to the views of the activity_face_swap_make layout. inflate builds that
 * layout and hands its root to bind, which finds each required view by ID one after another. It
 * constructs the holder only when all fourteen are present; otherwise it throws, naming the first
 * ID it could not find. getRoot returns the root that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.brataren.photodance.R;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ActivityFaceSwapMakeBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout clImages;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final ImageView ivBack;
   @NonNull
   public final ImageView ivReport;
   @NonNull
   public final TextView ivUpload;
   @NonNull
   public final TemplateView myTemplate;
   @NonNull
   public final RecyclerView rlvImages;
   @NonNull
   public final View statusView;
   @NonNull
   public final TextView textView;
   @NonNull
   public final TextView textView2;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final ConstraintLayout tvUpload;
   @NonNull
   public final ViewPager2 vpCards;
   @NonNull
   public final RelativeLayout vpContain;

   /**
    * Private so the only way in is bind, which calls it only after every lookup has returned
    * non-null.
    */
   private ActivityFaceSwapMakeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clImages, @NonNull ImageView imageView, @NonNull ImageView ivBack, @NonNull ImageView ivReport, @NonNull TextView ivUpload, @NonNull TemplateView myTemplate, @NonNull RecyclerView rlvImages, @NonNull View statusView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvTitle, @NonNull ConstraintLayout tvUpload, @NonNull ViewPager2 vpCards, @NonNull RelativeLayout vpContain) {
      this.rootView = rootView;
      this.clImages = clImages;
      this.imageView = imageView;
      this.ivBack = ivBack;
      this.ivReport = ivReport;
      this.ivUpload = ivUpload;
      this.myTemplate = myTemplate;
      this.rlvImages = rlvImages;
      this.statusView = statusView;
      this.textView = textView;
      this.textView2 = textView2;
      this.tvTitle = tvTitle;
      this.tvUpload = tvUpload;
      this.vpCards = vpCards;
      this.vpContain = vpContain;
   }

   @NonNull
   public static ActivityFaceSwapMakeBinding bind(@NonNull View rootView) {
      // id is overwritten before each lookup so that, when a lookup fails, it still holds that
      // failing ID for the error message below.
      int id = R.id.clImages;
      // The view type comes from the assigned variable; a view with this ID but an unrelated class
      // causes a ClassCastException rather than a null.
      ConstraintLayout clImages = ViewBindings.findChildViewById(rootView, id);
      if (clImages != null) {
         id = R.id.imageView;
         ImageView imageView = ViewBindings.findChildViewById(rootView, id);
         if (imageView != null) {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
               id = R.id.ivReport;
               ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
               if (ivReport != null) {
                  id = R.id.ivUpload;
                  TextView ivUpload = ViewBindings.findChildViewById(rootView, id);
                  if (ivUpload != null) {
                     id = R.id.myTemplate;
                     TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
                     if (myTemplate != null) {
                        id = R.id.rlvImages;
                        RecyclerView rlvImages = ViewBindings.findChildViewById(rootView, id);
                        if (rlvImages != null) {
                           id = R.id.statusView;
                           View statusView = ViewBindings.findChildViewById(rootView, id);
                           if (statusView != null) {
                              id = R.id.textView;
                              TextView textView = ViewBindings.findChildViewById(rootView, id);
                              if (textView != null) {
                                 id = R.id.textView2;
                                 TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                 if (textView2 != null) {
                                    id = R.id.tvTitle;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                       id = R.id.tvUpload;
                                       ConstraintLayout tvUpload = ViewBindings.findChildViewById(rootView, id);
                                       if (tvUpload != null) {
                                          id = R.id.vpCards;
                                          ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
                                          if (vpCards != null) {
                                             id = R.id.vpContain;
                                             RelativeLayout vpContain = ViewBindings.findChildViewById(rootView, id);
                                             if (vpContain != null) {
                                                // The root itself is cast only here, so a root that
                                                // is not a ConstraintLayout fails with
                                                // ClassCastException after all fourteen children
                                                // were already found.
                                                return new ActivityFaceSwapMakeBinding((ConstraintLayout)rootView, clImages, imageView, ivBack, ivReport, ivUpload, myTemplate, rlvImages, statusView, textView, textView2, tvTitle, tvUpload, vpCards, vpContain);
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
         }
      }

      // Reached from any failed check. For example, if ivBack is absent, id is R.id.ivBack, the
      // message names that resource, and ivReport onward are never looked up.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityFaceSwapMakeBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and no attachment, so the returned root is detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityFaceSwapMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false so the returned view is the layout root, which
      // bind needs, instead of the parent.
      View view = inflater.inflate(R.layout.activity_face_swap_make, parent, false);
      // When attachToParent is true the parent must be non-null, or the addView call throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after the view is added, so a missing child throws while the view stays attached
      // to parent.
      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the view given to bind, typed as ConstraintLayout.
      return this.rootView;
   }
}
