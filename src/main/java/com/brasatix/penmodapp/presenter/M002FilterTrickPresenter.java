package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnFilterTrickCallBack;

/**
 * Trick filter sheet; the chosen filters go to HomeActivity.
 */
public class M002FilterTrickPresenter extends BasePresenter<OnFilterTrickCallBack> {

    public M002FilterTrickPresenter(OnFilterTrickCallBack view) {
        super(view);
    }
}
