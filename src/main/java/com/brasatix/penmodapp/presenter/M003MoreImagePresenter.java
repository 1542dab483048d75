package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.view.event.OnMoreImageCallBack;
import com.brasatix.penmodapp.view.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pager and image viewer of a mod or material.
 */
public class M003MoreImagePresenter extends BasePresenter<OnMoreImageCallBack> {

    public M003MoreImagePresenter(OnMoreImageCallBack view) {
        super(view);
    }

    /**
     * Same naming as the material images: mount pages from the link on the shop host (link,
     * link1, link2...), each with its ".jpg" image and "m.jpg" thumbnail.
     */
    public static List<ImageModel> createListImage(String url, int mount) {
        List<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < mount; i++) {
            String base = "https://store.example" + url + (i == 0 ? "" : String.valueOf(i));
            ImageModel model = new ImageModel();
            model.setSrc(base + ".jpg");
            model.setSrcLow(base + "m.jpg");
            list.add(model);
        }
        return list;
    }
}
