package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnCallListMaterialCallBack;

/**
 * Materials of one type; the list is read by the fragment itself.
 */
public class M003ListMaterialPresenter extends BasePresenter<OnCallListMaterialCallBack> {

    public M003ListMaterialPresenter(OnCallListMaterialCallBack view) {
        super(view);
    }
}
