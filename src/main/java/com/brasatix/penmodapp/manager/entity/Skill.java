package com.brasatix.penmodapp.manager.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the skill table. link is a full YouTube watch URL, isBasic is 1 for basic tricks and
 * 0 for advanced ones. Queries return SkillAndSkillType, which adds the type name.
 */
@Entity(tableName = "skill")
public class Skill {
    @PrimaryKey
    private int id;
    private String name;
    @ColumnInfo(name = "type_id")
    private int typeId;
    private int level;
    private String link;
    @ColumnInfo(name = "is_basic")
    private int isBasic;

    public Skill(int id, String name, int typeId, int level, String link, int isBasic) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.level = level;
        this.link = link;
        this.isBasic = isBasic;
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

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public int getIsBasic() {
        return isBasic;
    }
}
