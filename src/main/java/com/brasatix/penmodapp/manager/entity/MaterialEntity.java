/*
 * Holds one row of the material table; Room maps it by column, and Material extends it to carry
 * the joined type name.
 */
package com.brasatix.penmodapp.manager.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the material table. Queries return Material, which adds the joined type name.
 * link is a path fragment on the shop host; mount is the number of extra images.
 */
@Entity(tableName = "material")
public class MaterialEntity {
    /**
     * Primary key, taken as stored in the table; nothing here assigns it.
     */
    @PrimaryKey
    private int id;
    private String name;
    /**
     * Joined against material_type.id in both MaterialDao material queries.
     */
    @ColumnInfo(name = "type_id")
    private int typeId;
    private String infor;
    private int level;
    private String link;
    private float weight;
    private float price;
    @ColumnInfo(name = "link_order")
    private String linkOrder;
    /**
     * The count of extra images; DetailMaterialPresenter passes it along with link to build the
     * image pager.
     */
    private int mount;

    /**
     * With no setters, Room reads rows through this constructor; Material forwards its first ten
     * arguments here.
     */
    public MaterialEntity(int id, String name, int typeId, String infor, int level, String link, float weight,
                          float price, String linkOrder, int mount) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.infor = infor;
        this.level = level;
        this.link = link;
        this.weight = weight;
        this.price = price;
        this.linkOrder = linkOrder;
        this.mount = mount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getInfor() {
        return infor;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public float getWeight() {
        return weight;
    }

    public float getPrice() {
        return price;
    }

    public String getLinkOrder() {
        return linkOrder;
    }

    public int getMount() {
        return mount;
    }
}
