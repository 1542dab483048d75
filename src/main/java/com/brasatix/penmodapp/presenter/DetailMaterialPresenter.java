package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.view.event.OnDetailMaterialCallBack;
import com.brasatix.penmodapp.view.model.ImageModel;

import java.util.List;

/**
 * Material detail: builds the pager images of a material.
 */
public class DetailMaterialPresenter extends BasePresenter<OnDetailMaterialCallBack> {

    public DetailMaterialPresenter(OnDetailMaterialCallBack view) {
        super(view);
    }

    /**
     * The material's images, named as M003MoreImagePresenter names them: the first src is the
     * dialog's main image (link + ".jpg").
     */
    public List<ImageModel> getDataLink(Material material) {
        return M003MoreImagePresenter.createListImage(material.getLink(), material.getMount());
    }
}
