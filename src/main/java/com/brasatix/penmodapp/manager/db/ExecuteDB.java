package com.brasatix.penmodapp.manager.db;

import android.os.AsyncTask;

import com.brasatix.penmodapp.manager.event.ActionExecuteDB;

/**
 * Runs the action's doTask in the background and hands its value to onResult on the main thread.
 */
public class ExecuteDB<T> extends AsyncTask<Void, Void, T> {
    private final ActionExecuteDB<T> action;

    public ExecuteDB(ActionExecuteDB<T> action) {
        this.action = action;
    }

    @Override
    protected T doInBackground(Void... voids) {
        return action.doTask();
    }

    @Override
    protected void onPostExecute(T result) {
        action.onResult(result);
    }
}
