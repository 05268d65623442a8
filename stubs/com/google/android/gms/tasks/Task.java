// Stand-in for Play services' Task: the outcome of an API call, set once by its TaskCompletionSource.
package com.google.android.gms.tasks;

public class Task<T> {
    boolean complete;
    T result;
    Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A plain RuntimeException is thrown here; the library throws its subclass
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
