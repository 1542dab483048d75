package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnAddFullTricksCallBack;

/**
 * Full-trick sheet; the label is built by the dialog itself.
 */
public class M002AddFullTricksPresenter extends BasePresenter<OnAddFullTricksCallBack> {

    public M002AddFullTricksPresenter(OnAddFullTricksCallBack view) {
        super(view);
    }
}
