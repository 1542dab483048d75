package com.brasatix.penmodapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brasatix.penmodapp.CAAplication;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs each started request: the call runs on a worker thread, and the callback hears about it on
 * the main thread (showLoading, then doExcuteSuccess or doFail, then hideLoading).
 */
public class WSSEvice extends Service {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final CARequest request = (CARequest) intent.getSerializableExtra(CAAplication.KEY_CA_REQUEST);
        final WebSeviceAdapter adapter = CAAplication.getInstance().getWebSeviceAdapter();
        final CAAplication.OnExcuteCallBack callBack = adapter.get(request.getTag());
        // The callback may hand its own call for the tag; otherwise the call stored with the request runs.
        Call call = callBack.getCall(request.getTag());
        final Call run = call != null ? call : adapter.getData(request.getTime());
        callBack.showLoading(request.getTag(), request.getMessage());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Response response = null;
            IOException error = null;
            try {
                response = run.execute();
            } catch (IOException e) {
                error = e;
            }
            final Response result = response;
            final IOException failure = error;
            mainHandler.post(() -> report(request, callBack, result, failure, startId));
        });
        return START_NOT_STICKY;
    }

    /**
     * On the main thread: reports the answer (or the failure, whose code is null as no HTTP status
     * came back), then forgets the request.
     */
    private void report(CARequest request, CAAplication.OnExcuteCallBack callBack, Response response,
                        IOException error, int startId) {
        if (error == null) {
            callBack.doExcuteSuccess(response, request.getTag(), request.getMessage());
        } else {
            callBack.doFail(request.getTag(), String.valueOf(error), null);
        }
        callBack.hideLoading(request.getTag(), request.getMessage());
        WebSeviceAdapter adapter = CAAplication.getInstance().getWebSeviceAdapter();
        // A newer request under the same tag keeps its callback.
        if (adapter.get(request.getTag()) == callBack) {
            adapter.remove(request.getTag());
        }
        adapter.removeData(request.getTime());
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
