package com.brasatix.penmodapp.manager.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the mod_type table: a mod category with its tile image and info text.
 */
@Entity(tableName = "mod_type")
public class ModType {
    @PrimaryKey
    private int id;
    private String name;
    private String image;
    private String infor;

    public ModType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfor() {
        return infor;
    }

    public void setInfor(String infor) {
        this.infor = infor;
    }
}
