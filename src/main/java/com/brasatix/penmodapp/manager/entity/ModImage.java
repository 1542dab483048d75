package com.brasatix.penmodapp.manager.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the mod_image table, read only through ModDao_Impl's joins: the base link of a mod's
 * images and how many there are.
 */
@Entity(tableName = "mod_image")
public class ModImage {
    @PrimaryKey
    private int id;
    @ColumnInfo(name = "mod_id")
    private int modId;
    @ColumnInfo(name = "image_link")
    private String imageLink;
    private int mount;

    public ModImage(int id, int modId, String imageLink, int mount) {
        this.id = id;
        this.modId = modId;
        this.imageLink = imageLink;
        this.mount = mount;
    }

    public int getId() {
        return id;
    }

    public int getModId() {
        return modId;
    }

    public String getImageLink() {
        return imageLink;
    }

    public int getMount() {
        return mount;
    }
}
