package com.brasatix.penmodapp.manager.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the skill_type table, e.g. "Sonic" or "Charge".
 */
@Entity(tableName = "skill_type")
public class SkillType {
    @PrimaryKey
    private int id;
    private String name;

    public SkillType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
