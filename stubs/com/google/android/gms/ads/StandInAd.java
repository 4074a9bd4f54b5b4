// Stand-in plumbing shared by the Google Mobile Ads stand-ins (not part of the real SDK's API; the app
// never calls it): answers loads on the main looper and plays a full-screen "show" as callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int counter = 0;

    private StandInAd() {}

    public static ResponseInfo newResponseInfo() {
        return new ResponseInfo("stand-in-" + (++counter));
    }

    /** Answers a load on the main looper with the ad. */
    public static <T> void answerLoad(T ad, AdLoadCallback<T> callback) {
        MAIN.post(() -> {
            if (callback != null) callback.onAdLoaded(ad);
        });
    }

    /** Reports the paid event of one impression (a fixed, estimated value). */
    public static void paid(OnPaidEventListener listener) {
        if (listener != null) listener.onPaidEvent(new AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 1000L));
    }

    /** Runs each step as its own main-looper message, in order (the real SDK reports show events asynchronously). */
    public static void postSteps(Runnable... steps) {
        for (Runnable step : steps) MAIN.post(step);
    }
}
