/*
 * Builds the fixed set of menu background choices, each a raw resource id paired with an asset
 * preview image, for the change-background view.
 */
package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.R;
import com.brasatix.penmodapp.view.event.OnChangeBackgroundCallBack;
import com.brasatix.penmodapp.view.model.BackgroundModel;

import java.util.ArrayList;
import java.util.List;

public class M007ChangeBackgroundPresenter extends BasePresenter<OnChangeBackgroundCallBack> {

    public M007ChangeBackgroundPresenter(OnChangeBackgroundCallBack view) {
        super(view);
    }

    /**
     * One entry per menu background: idImage is the R.raw video, src its preview picture.
     */
    public List<BackgroundModel> createListDataBackground() {
        // A new list is built on each call, always in this order: train, sea, night.
        List<BackgroundModel> list = new ArrayList<>();
        list.add(createBackground(R.raw.spin_on_train, "file:///android_asset/images/menu/spin_on_train.png"));
        list.add(createBackground(R.raw.spin_on_sea, "file:///android_asset/images/menu/spin_on_sea.png"));
        list.add(createBackground(R.raw.spin_on_night, "file:///android_asset/images/menu/spin_on_night.png"));
        return list;
    }

    private BackgroundModel createBackground(int idImage, String src) {
        // Each entry gets a fresh model, and neither the id nor the path is checked.
        BackgroundModel model = new BackgroundModel();
        model.setIdImage(idImage);
        model.setSrc(src);
        return model;
    }
}
