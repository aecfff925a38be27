/*
 * Stand-in: substitui a biblioteca de fora NanoTasks (com.nanotasks), que não é servida aqui.
 */
package com.nanotasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a BackgroundWork on its own thread and hands its result, or its exception, to the
 * Completion on the main thread.
 */
public class Tasks {

    public static <T> void executeInBackground(final Context context, final BackgroundWork<T> work, final Completion<T> completion) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = work.doInBackground();

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            completion.onSuccess(context, result);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            completion.onError(context, e);
                        }
                    });
                }
            }
        }).start();
    }
}
