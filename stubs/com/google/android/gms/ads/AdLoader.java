// Stand-in for Google Mobile Ads AdLoader (not the real SDK): loadAd() answers one stand-in NativeAd
// on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;
    private boolean loading;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() { return loading; }

    /**
     * This always succeeds with one new NativeAd posted to the main looper; unlike the SDK, no
     * request is sent and onAdFailedToLoad never fires.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        StandInAd.answerLoad(new NativeAd(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                loading = false;
                if (builder.adListener != null) builder.adListener.onAdLoaded();
                if (builder.nativeAdListener != null) builder.nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
