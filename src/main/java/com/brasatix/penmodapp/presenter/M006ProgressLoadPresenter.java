package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnProgressLoadCallBack;

/**
 * Loading overlay; it only keeps the view.
 */
public class M006ProgressLoadPresenter extends BasePresenter<OnProgressLoadCallBack> {

    public M006ProgressLoadPresenter(OnProgressLoadCallBack view) {
        super(view);
    }
}
