package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnDetailModCallBack;

/**
 * Detail screen of a mod; it only keeps the view.
 */
public class M003DetailModPresenter extends BasePresenter<OnDetailModCallBack> {

    public M003DetailModPresenter(OnDetailModCallBack view) {
        super(view);
    }
}
