// Stand-in for Play services' TaskCompletionSource: completes its Task once, with a result or an exception.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(T result) {
        if (task.complete) {
            return false;
        }
        task.result = result;
        task.complete = true;
        return true;
    }

    /**
     * A null exception is accepted here and the task counts as successful; the library rejects
     * null.
     */
    public boolean trySetException(Exception e) {
        if (task.complete) {
            return false;
        }
        task.exception = e;
        task.complete = true;
        return true;
    }
}
