package com.brasatix.penmodapp.view.model;

/**
 * One row of the mod search suggestions: id 0 shows the pen icon, any other id the tip icon.
 */
public class ModSuggest {
    private int id;
    private String name;
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
