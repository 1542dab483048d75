package com.brasatix.penmodapp.service;

import com.brasatix.penmodapp.CAAplication;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Requests waiting for WSSEvice: callbacks by request tag, calls by request time. Used on the main
 * thread only.
 */
public class WebSeviceAdapter {
    private final Map<String, CAAplication.OnExcuteCallBack> mCallBacks = new HashMap<>();
    private final Map<Long, Call> mCalls = new HashMap<>();

    /**
     * A second request with the same tag replaces the callback of the first.
     */
    public void put(String tag, CAAplication.OnExcuteCallBack callBack) {
        mCallBacks.put(tag, callBack);
    }

    public CAAplication.OnExcuteCallBack get(String tag) {
        return mCallBacks.get(tag);
    }

    public void remove(String tag) {
        mCallBacks.remove(tag);
    }

    public void addData(long time, Call call) {
        mCalls.put(time, call);
    }

    public Call getData(long time) {
        return mCalls.get(time);
    }

    public void removeData(long time) {
        mCalls.remove(time);
    }
}
