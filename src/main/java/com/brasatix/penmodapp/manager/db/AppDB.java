/*
 * Declares the Room database over the app's tables and hands out its DAOs; Room generates the
 * abstract accessors, while modDao is written out here.
 */
package com.brasatix.penmodapp.manager.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.brasatix.penmodapp.manager.dao.ComboDao;
import com.brasatix.penmodapp.manager.dao.FilmDao;
import com.brasatix.penmodapp.manager.dao.MaterialDao;
import com.brasatix.penmodapp.manager.dao.ModDao;
import com.brasatix.penmodapp.manager.dao.ModDao_Impl;
import com.brasatix.penmodapp.manager.dao.SkillDao;
import com.brasatix.penmodapp.manager.entity.Combo;
import com.brasatix.penmodapp.manager.entity.Film;
import com.brasatix.penmodapp.manager.entity.MaterialEntity;
import com.brasatix.penmodapp.manager.entity.MaterialType;
import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.ModImage;
import com.brasatix.penmodapp.manager.entity.ModType;
import com.brasatix.penmodapp.manager.entity.Skill;
import com.brasatix.penmodapp.manager.entity.SkillType;

/**
 * The app's Room database, opened over the copy of assets/databases/ModDatabase. The version
 * must equal that file's user_version. ModDao is served by the given ModDao_Impl, not by Room.
 */
@Database(entities = {Mod.class, ModType.class, ModImage.class, MaterialEntity.class, MaterialType.class,
        Skill.class, SkillType.class, Combo.class, Film.class}, version = 2, exportSchema = false)
public abstract class AppDB extends RoomDatabase {
    // Not abstract, so Room generates nothing for it; each call builds a new ModDao_Impl over this
    // database instead of reusing one.
    public ModDao modDao() {
        return new ModDao_Impl(this);
    }

    // Room generates this accessor and the three below from the query annotations on their
    // interfaces.
    public abstract MaterialDao materialDao();

    public abstract SkillDao skillDao();

    public abstract ComboDao comboDao();

    public abstract FilmDao filmDao();
}
