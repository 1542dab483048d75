package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnListModCallBack;

/**
 * Mods of one type; the list is read by the fragment itself.
 */
public class M003ListModPresenter extends BasePresenter<OnListModCallBack> {

    public M003ListModPresenter(OnListModCallBack view) {
        super(view);
    }
}
