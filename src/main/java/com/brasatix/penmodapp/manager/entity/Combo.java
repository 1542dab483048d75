package com.brasatix.penmodapp.manager.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A combo the user built. id is the UUID made when it is created, date the text of
 * CommonUtils.formartDateTime, skills the trick names joined with " / ", mod 0 = DC and 1 = SC,
 * link an optional web link.
 */
@Entity(tableName = "combo")
public class Combo {
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String date;
    private String skills;
    private int mod;
    private String link;

    public Combo(@NonNull String id, String name, String date, String skills, int mod, String link) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.skills = skills;
        this.mod = mod;
        this.link = link;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getSkills() {
        return skills;
    }

    public int getMod() {
        return mod;
    }

    public String getLink() {
        return link;
    }
}
