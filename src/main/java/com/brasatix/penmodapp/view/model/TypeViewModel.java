package com.brasatix.penmodapp.view.model;

/**
 * A category tile of the moddings tab. type 1 is a mod type, type 0 a material type; id is that
 * type's id in the database.
 */
public class TypeViewModel {
    private int id;
    private String name;
    private String image;
    private String infor;
    private int type;

    public TypeViewModel(int id, String name, String image, String infor) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
