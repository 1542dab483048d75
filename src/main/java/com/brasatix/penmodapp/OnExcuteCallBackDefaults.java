package com.brasatix.penmodapp;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Static fallbacks that take the callback as the first argument. Most of them only log or do
 * nothing.
 */
public final class OnExcuteCallBackDefaults {

    public static void $default$showLoading(CAAplication.OnExcuteCallBack callBack, String tag, String msg) {
        Log.i(CAAplication.TAG, "showLoading..." + tag);
    }

    public static void $default$hideLoading(CAAplication.OnExcuteCallBack callBack, String tag, String msg) {
        Log.i(CAAplication.TAG, "hideLoading..." + tag);
    }

    public static void $default$handleSuccess(CAAplication.OnExcuteCallBack callBack, Object object, String tag) {
    }

    public static void $default$handleFailed(CAAplication.OnExcuteCallBack callBack, int msgError, String tag) {
    }

    public static void $default$doFail(CAAplication.OnExcuteCallBack callBack, String tag, String msg, String code) {
        Log.i(CAAplication.TAG, "doFail..." + msg);
    }

    public static void $default$doExcuteSuccess(CAAplication.OnExcuteCallBack callBack, Response response, String tag,
                                                String msg) {
        Log.i(CAAplication.TAG, "doExcuteSuccess..." + tag);
        // Only HTTP 200 counts as success. Any other code, including other 2xx codes, goes to
        // handleFailed with the err_500 string resource id.
        if (response.code() == 200) {
            callBack.handleSuccess(response.body(), tag);
        } else {
            callBack.handleFailed(R.string.err_500, tag);
        }
    }

    public static Call $default$getCall(CAAplication.OnExcuteCallBack callBack, String keyRequest) {
        // By default no call is tracked for any key.
        return null;
    }
}
