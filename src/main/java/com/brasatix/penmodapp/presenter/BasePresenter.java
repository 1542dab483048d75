package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.CAAplication;
import com.brasatix.penmodapp.OnExcuteCallBackDefaults;
import com.brasatix.penmodapp.service.CARequest;
import com.brasatix.penmodapp.view.event.OnCallBackToView;

import retrofit2.Call;
import retrofit2.Response;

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

    @Override
    public void showLoading(String tag, String msg) {
        OnExcuteCallBackDefaults.$default$showLoading(this, tag, msg);
    }

    @Override
    public void hideLoading(String tag, String msg) {
        OnExcuteCallBackDefaults.$default$hideLoading(this, tag, msg);
    }

    @Override
    public void handleSuccess(Object object, String tag) {
        OnExcuteCallBackDefaults.$default$handleSuccess(this, object, tag);
    }

    @Override
    public void handleFailed(int msgError, String tag) {
        OnExcuteCallBackDefaults.$default$handleFailed(this, msgError, tag);
    }

    @Override
    public void doFail(String tag, String msg, String code) {
        OnExcuteCallBackDefaults.$default$doFail(this, tag, msg, code);
    }

    @Override
    public void doExcuteSuccess(Response response, String tag, String msg) {
        OnExcuteCallBackDefaults.$default$doExcuteSuccess(this, response, tag, msg);
    }

    @Override
    public Call getCall(String tag) {
        return OnExcuteCallBackDefaults.$default$getCall(this, tag);
    }
}
