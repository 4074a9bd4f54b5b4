/*
 * Holds typed references to the views of the activity_guide layout, including a TemplateView and
 * the VideoView imported from xyz.doikki.videoplayer.player. inflate creates the layout and passes
 * its root to bind, which checks fourteen child views in a fixed order and also keeps the root
 * itself as clRoot. The holder is built only if every child is found; otherwise bind throws,
 * naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brataren.photodance.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * All fields are final and assigned once in the private constructor.
 */
public final class ActivityGuideBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final CardView cardView;
   /**
    * Same object as rootView: bind casts the root itself rather than looking up a child.
    */
   @NonNull
   public final ConstraintLayout clRoot;
   @NonNull
   public final ConstraintLayout clStork;
   @NonNull
   public final ConstraintLayout clTop;
   @NonNull
   public final ShapeableImageView image;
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
   public final VideoView videoView;
   @NonNull
   public final View view1;
   @NonNull
   public final View view2;
   @NonNull
   public final View view3;
   @NonNull
   public final View view4;

   /**
    * Private; only bind calls it, once every child has been found.
    */
   private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clStork, @NonNull ConstraintLayout clTop, @NonNull ShapeableImageView image, @NonNull View statusView, @NonNull TemplateView templateView, @NonNull TextView textView26, @NonNull TextView textView27, @NonNull ImageView tvContinue, @NonNull VideoView videoView, @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.clRoot = clRoot;
      this.clStork = clStork;
      this.clTop = clTop;
      this.image = image;
      this.statusView = statusView;
      this.templateView = templateView;
      this.textView26 = textView26;
      this.textView27 = textView27;
      this.tvContinue = tvContinue;
      this.videoView = videoView;
      this.view1 = view1;
      this.view2 = view2;
      this.view3 = view3;
      this.view4 = view4;
   }

   @NonNull
   public static ActivityGuideBinding bind(@NonNull View rootView) {
      // id always holds the ID of the most recent lookup so the failure path can report it.
      int id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
         // The root cast comes after the cardView check, so a missing cardView throws
         // NullPointerException first. Otherwise a root that is not a ConstraintLayout throws
         // ClassCastException here, before the remaining lookups run.
         ConstraintLayout clRoot = (ConstraintLayout)rootView;
         id = R.id.clStork;
         ConstraintLayout clStork = ViewBindings.findChildViewById(rootView, id);
         if (clStork != null) {
            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop != null) {
               id = R.id.image;
               ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
               if (image != null) {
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
                                 id = R.id.videoView;
                                 // The assignment casts to the imported player VideoView class, so
                                 // a platform VideoView under this ID fails with
                                 // ClassCastException instead of counting as missing.
                                 VideoView videoView = ViewBindings.findChildViewById(rootView, id);
                                 if (videoView != null) {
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
                                                // clRoot is passed twice, as rootView and as the
                                                // clRoot field, so getRoot() and clRoot return the
                                                // same view.
                                                return new ActivityGuideBinding(clRoot, cardView, clRoot, clStork, clTop, image, statusView, templateView, textView26, textView27, tvContinue, videoView, view1, view2, view3, view4);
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

      // Any failed check lands here; for example, if view2 is missing, id equals R.id.view2, the
      // message names it, and view3 and view4 are never checked.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
      // Shortcut for a detached root: no parent and no attachment.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the layout root that bind expects, not the
      // parent.
      View view = inflater.inflate(R.layout.activity_guide, parent, false);
      // parent must be non-null here; a null parent with attachToParent true throws on addView.
      if (attachToParent) {
         parent.addView(view);
      }

      // Binding happens after addView, so a missing view throws with the root already attached to
      // parent.
      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
