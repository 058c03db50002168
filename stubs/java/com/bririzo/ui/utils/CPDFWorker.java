// Stand-in for the PDF SDK's background worker (outside code, not in the tree): jobs run on one
// background thread, with pre and post steps on the main thread.
package com.bririzo.ui.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CPDFWorker {

    public abstract static class Job<T> {
        volatile boolean cancelled;
        Future<?> future;

        public void onPreExecute() {
        }

        public abstract T doInBackground();

        public void onPostExecute(T result) {
        }

        public void cancel() {
            cancelled = true;
            if (future != null) {
                future.cancel(false);
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CPDFWorker");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void enqueue(Job<T> job) {
        if (job == null) {
            return;
        }
        main.post(() -> {
            if (job.cancelled) {
                return;
            }
            job.onPreExecute();
            job.future = executor.submit(() -> {
                if (job.cancelled) {
                    return;
                }
                T result = job.doInBackground();
                main.post(() -> {
                    if (!job.cancelled) {
                        job.onPostExecute(result);
                    }
                });
            });
        });
    }

    public void clear(Job<?> job) {
        if (job != null) {
            job.cancel();
        }
    }

    public void clearAll() {
        main.removeCallbacksAndMessages(null);
    }
}
