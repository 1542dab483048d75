package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnShoppingCallBack;

/**
 * Shop WebView screen; it only keeps the view.
 */
public class M005ShoppingPresenter extends BasePresenter<OnShoppingCallBack> {

    public M005ShoppingPresenter(OnShoppingCallBack view) {
        super(view);
    }
}
