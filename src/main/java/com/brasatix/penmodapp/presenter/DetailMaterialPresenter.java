package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.view.event.OnDetailMaterialCallBack;
import com.brasatix.penmodapp.view.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Material detail: builds the pager images of a material.
 */
public class DetailMaterialPresenter extends BasePresenter<OnDetailMaterialCallBack> {

    public DetailMaterialPresenter(OnDetailMaterialCallBack view) {
        super(view);
    }

    /**
     * One image per mount, named after the material's link on the shop host: link, link1, link2...
     * The first src is the dialog's main image (link + ".jpg"), and srcLow is the "m.jpg" thumbnail.
     */
    public List<ImageModel> getDataLink(Material material) {
        List<ImageModel> list = new ArrayList<>();
        for (int i = 0; i < material.getMount(); i++) {
            String base = "https://store.example" + material.getLink() + (i == 0 ? "" : String.valueOf(i));
            ImageModel model = new ImageModel();
            model.setSrc(base + ".jpg");
            model.setSrcLow(base + "m.jpg");
            list.add(model);
        }
        return list;
    }
}
