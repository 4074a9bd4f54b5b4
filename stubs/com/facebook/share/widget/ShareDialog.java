// Stand-in for the Facebook ShareDialog (not the real SDK): it can always show; show() answers the
// registered callback with onSuccess on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public final class ShareDialog {
    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {}

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(ShareContent content) {
        return true;
    }

    public boolean canShow(ShareContent content, Mode mode) {
        return true;
    }

    public void show(ShareContent content, Mode mode) {
        final FacebookCallback<Sharer.Result> cb = callback;
        if (cb != null) new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(new Sharer.Result(null)));
    }
}
