package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnDetailFilmCallBack;

/**
 * Saved films page; the films come from HomeActivity.
 */
public class M002DetailFilmPresenter extends BasePresenter<OnDetailFilmCallBack> {

    public M002DetailFilmPresenter(OnDetailFilmCallBack view) {
        super(view);
    }
}
