// Stand-in for Google Play services Tasks (not the real library): completed tasks only.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    /**
     * A null exception is not checked here and gives a successful task with a null result, while
     * the real library rejects a null exception.
     */
    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<T> extends Task<T> {
        private static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);
        private final T result;
        private final Exception exception;

        Done(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override public boolean isComplete() { return true; }

        @Override public boolean isSuccessful() { return exception == null; }

        @Override public boolean isCanceled() { return false; }

        @Override public T getResult() {
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override public Exception getException() { return exception; }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            return addOnCompleteListener(MAIN, listener);
        }

        @Override public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
            executor.execute(() -> listener.onComplete(this));
            return this;
        }

        @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return addOnSuccessListener(MAIN, listener);
        }

        @Override public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
            if (exception == null) executor.execute(() -> listener.onSuccess(result));
            return this;
        }

        @Override public Task<T> addOnFailureListener(OnFailureListener listener) {
            return addOnFailureListener(MAIN, listener);
        }

        @Override public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
            if (exception != null) executor.execute(() -> listener.onFailure(exception));
            return this;
        }
    }
}
