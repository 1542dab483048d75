package com.brasatix.penmodapp.manager.entity;

import androidx.room.Ignore;

/**
 * A material row joined with its type: materialType is material_type.name, returned by the
 * queries under that alias. choose marks a material already in the galery.
 */
public class Material extends MaterialEntity {
    private String materialType;
    @Ignore
    private boolean choose;

    public Material(int id, String name, int typeId, String infor, int level, String link, float weight,
                    float price, String linkOrder, int mount, String materialType) {
        super(id, name, typeId, infor, level, link, weight, price, linkOrder, mount);
        this.materialType = materialType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
