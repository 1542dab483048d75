package com.brasatix.penmodapp.presenter;

import com.brasatix.penmodapp.manager.entity.Material;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.view.event.OnModCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Moddings tab: searches the mods and materials by name.
 */
public class M003ModPresenter extends BasePresenter<OnModCallBack> {

    public M003ModPresenter(OnModCallBack view) {
        super(view);
    }

    /**
     * Keeps the mods and materials whose name contains the keyword, in any case, and hands both
     * lists to the view. An empty keyword keeps everything.
     */
    public void startSearch(List<Mod> modList, List<Material> materialList, String keyword) {
        String key = keyword.toLowerCase();
        List<Mod> mods = new ArrayList<>();
        for (Mod mod : modList) {
            if (mod.getName().toLowerCase().contains(key)) {
                mods.add(mod);
            }
        }
        List<Material> materials = new ArrayList<>();
        for (Material material : materialList) {
            if (material.getName().toLowerCase().contains(key)) {
                materials.add(material);
            }
        }
        mView.showViewSearch(mods, materials);
    }
}
