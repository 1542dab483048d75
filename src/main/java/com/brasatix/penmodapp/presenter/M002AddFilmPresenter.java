package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnAddFilmCallBack;

/**
 * Add-film sheet; the films come from HomeActivity.
 */
public class M002AddFilmPresenter extends BasePresenter<OnAddFilmCallBack> {

    public M002AddFilmPresenter(OnAddFilmCallBack view) {
        super(view);
    }
}
