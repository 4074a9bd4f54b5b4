/*
 * Collects fixed server, web-page and contact strings as constants, and resolves two app-specific
 * external storage paths once, when the class initializes. Callers read them either through the
 * static fields or through the getters on the shared instance, which just return those same static
 * values.
 */
package com.brataren.photodance;

import android.content.Context;
import android.os.Environment;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
   /**
    * A static final String set from a literal is a compile-time constant, so reading one directly
    * is inlined and does not initialize this class; touching instance, the directory fields or a
    * getter does.
    */
   @NotNull
   public static final String clientId = "122";
   @NotNull
   public static final String wabServerUrl = "https://wabdev.vendor.example";
   @NotNull
   public static final String serverUrl = "https://dance.photoapp.example";
   @NotNull
   public static final String chatSocketUrl = "wss://chatai.photoapp.example/wss";
   @NotNull
   public static final String feedbackUrl = "https://cs.vendor.example/index/feedback";
   @NotNull
   public static final String userAgreementUrl = "https://dance.photoapp.example/protocol/usegreement.html";
   @NotNull
   public static final String privacyPolicyUrl = "https://dance.photoapp.example/protocol/privacypolicy.html";
   @NotNull
   public static final String supportEmail = "contact@mail.example";
   @NotNull
   public static final String discordUrl = "https://discord.gg/example";
   @NotNull
   public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.otherapp";
   @NotNull
   public static final AppConfig instance = new AppConfig();
   @NotNull
   public static final String videoDirectory;
   @NotNull
   public static final String picturesDirectory;

   public AppConfig() {
   }

   @NotNull
   public final String getServerUrl() {
      return serverUrl;
   }

   @NotNull
   public final String getVideoDirectory() {
      return videoDirectory;
   }

   @NotNull
   public final String getPicturesDirectory() {
      return picturesDirectory;
   }

   static {
      // Initialization needs this context to be set beforehand; if it is null, the first access
      // throws and every later access to the class fails too.
      Context context = app.AppContextHolder.context;
      // If getExternalFilesDir returns null, String.valueOf stores the four-letter text "null"
      // here rather than a null reference.
      videoDirectory = String.valueOf(context.getExternalFilesDir("video"));
      picturesDirectory = String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
   }
}
