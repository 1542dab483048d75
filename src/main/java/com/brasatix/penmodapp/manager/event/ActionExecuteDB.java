package com.brasatix.penmodapp.manager.event;

/**
 * One database job for ExecuteDB. doTask runs on a background thread and its value reaches
 * onResult on the main thread. Callers that only read a result override onResult alone.
 */
public interface ActionExecuteDB<T> {
    default T doTask() {
        return null;
    }

    void onResult(T result);
}
