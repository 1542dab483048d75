package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.CAAplication;
import com.brasatix.penmodapp.service.CARequest;
import com.brasatix.penmodapp.view.event.OnCallBackToView;

import retrofit2.Call;

/**
 * Keeps the view callback; network presenters override handleSuccess, handleFailed and doFail.
 */
public class BasePresenter<V extends OnCallBackToView> implements CAAplication.OnExcuteCallBack {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * Hands the call to the web service under the given tag.
     */
    protected void callRequest(Call call, String tag) {
        CAAplication.getInstance().callRequest(call, new CARequest(tag), this);
    }
}
