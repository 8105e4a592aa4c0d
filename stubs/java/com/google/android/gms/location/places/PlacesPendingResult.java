/*
 * Part of the Google Places stand-in (com.google.android.gms.location.places is not in the served
 * play-services-location): a PendingResult whose work runs on a background thread.
 */
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task on a background thread; the result goes to await() callers and to the result
 * callback, which runs on the main thread. A task that throws gives the failure result for
 * {@link Status#RESULT_INTERNAL_ERROR}; await with a timeout that runs out gives the one for
 * {@link Status#RESULT_TIMEOUT}. A cancelled result never reaches its callback.
 */
final class PlacesPendingResult<R extends Result> extends PendingResult<R> {

    interface Task<R> {
        R run() throws Exception;
    }

    interface FailureFactory<R> {
        R create(Status status);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "places-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final FailureFactory<R> failures;
    private final CountDownLatch done = new CountDownLatch(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private R result;
    private ResultCallback<? super R> callback;
    private boolean canceled;
    private boolean delivered;

    PlacesPendingResult(final Task<R> task, FailureFactory<R> failures) {
        this.failures = failures;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R r;
                try {
                    r = task.run();
                } catch (Exception e) {
                    r = PlacesPendingResult.this.failures.create(Status.RESULT_INTERNAL_ERROR);
                }
                finish(r);
            }
        });
    }

    private void finish(R r) {
        synchronized (this) {
            result = canceled ? failures.create(Status.RESULT_CANCELED) : r;
        }
        done.countDown();
        deliver();
    }

    private void deliver() {
        final ResultCallback<? super R> cb;
        final R r;
        synchronized (this) {
            if (callback == null || result == null || canceled || delivered) {
                return;
            }
            delivered = true;
            cb = callback;
            r = result;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(r);
            }
        });
    }

    @Override
    public R await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            return failures.create(Status.RESULT_INTERRUPTED);
        }
        synchronized (this) {
            return result;
        }
    }

    @Override
    public R await(long time, TimeUnit unit) {
        try {
            if (!done.await(time, unit)) {
                return failures.create(Status.RESULT_TIMEOUT);
            }
        } catch (InterruptedException e) {
            return failures.create(Status.RESULT_INTERRUPTED);
        }
        synchronized (this) {
            return result;
        }
    }

    @Override
    public synchronized void cancel() {
        canceled = true;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        synchronized (this) {
            this.callback = callback;
        }
        deliver();
    }

    /** As {@link #setResultCallback(ResultCallback)}; past the timeout the callback gets a timeout failure. */
    @Override
    public void setResultCallback(final ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (PlacesPendingResult.this) {
                    if (delivered || canceled) {
                        return;
                    }
                    delivered = true;
                }
                callback.onResult(failures.create(Status.RESULT_TIMEOUT));
            }
        }, unit.toMillis(time));
    }
}
