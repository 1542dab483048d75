/*
 * Presenter for an OnNotifiCallBack view; it only passes that view to BasePresenter.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnNotifiCallBack;

public class M002NotifiPresenter extends BasePresenter<OnNotifiCallBack> {

    public M002NotifiPresenter(OnNotifiCallBack view) {
        super(view);
    }
}
