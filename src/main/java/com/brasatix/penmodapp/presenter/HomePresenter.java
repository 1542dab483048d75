/*
 * Only stores the home view callback through BasePresenter and adds no behavior of its own.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnHomeCallBack;

public class HomePresenter extends BasePresenter<OnHomeCallBack> {

    public HomePresenter(OnHomeCallBack view) {
        super(view);
    }
}
