/*
 * Stand-in: substitui a biblioteca de fora NanoTasks (com.nanotasks), que não é servida aqui.
 */
package com.nanotasks;

import android.content.Context;

/**
 * Receives the outcome of a BackgroundWork on the main thread.
 *
 * @param <T> The type of the result that is received.
 */
public interface Completion<T> {
    /**
     * Called with the result when the work finishes without an exception.
     */
    public void onSuccess(Context context, T result);

    /**
     * Called with the exception thrown by the work.
     */
    public void onError(Context context, Exception e);
}
