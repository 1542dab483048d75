/*
 * Presenter for an OnGaleryCallBack view; it only passes that view to BasePresenter.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnGaleryCallBack;

public class M004GaleryPresenter extends BasePresenter<OnGaleryCallBack> {

    public M004GaleryPresenter(OnGaleryCallBack view) {
        super(view);
    }
}
