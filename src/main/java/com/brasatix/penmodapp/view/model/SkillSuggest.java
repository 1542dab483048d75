package com.brasatix.penmodapp.view.model;

/**
 * One row of the skill search suggestions: the skill's name and its type.
 */
public class SkillSuggest {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
