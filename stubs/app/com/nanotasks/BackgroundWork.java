package com.nanotasks;

/**
 * Interface for doing processing in the background.
 *
 * @param <T> The type of the result that is returned.
 */
public interface BackgroundWork<T> {
    /**
     * Does the work in the background and returns its result as T. An exception thrown here is
     * passed to the Completion's onError.
     */
    public T doInBackground() throws Exception;
}
