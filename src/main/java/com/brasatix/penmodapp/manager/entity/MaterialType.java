package com.brasatix.penmodapp.manager.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the material_type table: a material category with its tile image and info text.
 */
@Entity(tableName = "material_type")
public class MaterialType {
    @PrimaryKey
    private int id;
    private String name;
    private String image;
    private String infor;

    public MaterialType(int id, String name, String image, String infor) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.infor = infor;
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

    public String getInfor() {
        return infor;
    }
}
