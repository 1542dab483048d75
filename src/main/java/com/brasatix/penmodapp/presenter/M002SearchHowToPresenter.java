package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnSearchHowToCallBack;

/**
 * How-to search sheet; the typed name goes to HomeActivity.
 */
public class M002SearchHowToPresenter extends BasePresenter<OnSearchHowToCallBack> {

    public M002SearchHowToPresenter(OnSearchHowToCallBack view) {
        super(view);
    }
}
