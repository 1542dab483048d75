/*
 * Presenter for an OnAddGaleryCallBack view; it adds nothing beyond passing that view to
 * BasePresenter.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnAddGaleryCallBack;

public class M002AddGaleryPresenter extends BasePresenter<OnAddGaleryCallBack> {

    public M002AddGaleryPresenter(OnAddGaleryCallBack view) {
        super(view);
    }
}
