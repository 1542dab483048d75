package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnAddTricksCallBack;

/**
 * Trick picker sheet; the skills come from HomeActivity.
 */
public class M002AddTricksPresenter extends BasePresenter<OnAddTricksCallBack> {

    public M002AddTricksPresenter(OnAddTricksCallBack view) {
        super(view);
    }
}
