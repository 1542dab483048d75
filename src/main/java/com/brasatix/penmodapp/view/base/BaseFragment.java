/*
 * During onCreateView, it inflates getLayoutId, creates the presenter, stores the hosting activity
 * as context, and then calls initView and onAfterInit, in that order. The findViewById helpers
 * search only inside that inflated root.
 */
package com.brasatix.penmodapp.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brasatix.penmodapp.presenter.BasePresenter;
import com.brasatix.penmodapp.view.event.OnCallBackToView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements OnCallBackToView {

    protected View rootView;

    protected Context context;

    protected T presenter;

    /**
     * Get layout view
     */
    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    /**
     * Includes initializing all views
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        presenter = createPresenter();

        context = getActivity();
        this.initView();

        onAfterInit();
        return rootView;
    }

    protected void onAfterInit() {
        // optionally overridden by subclasses
    }

    public <G extends View> G findViewById(int resId) {
        // rootView is null until onCreateView runs, so calling either lookup before then throws
        // NullPointerException.
        return rootView.findViewById(resId);
    }

    public <G extends View> G findViewById(int resId, View.OnClickListener event) {
        View view = rootView.findViewById(resId);
        if (view != null && event != null) {
            view.setOnClickListener(event);
        }

        return (G) view;
    }

}
