package com.brasatix.penmodapp.manager.dao;

import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.ModType;

import java.util.List;

/**
 * Mod and mod type reads. ModDao_Impl implements it by hand, so Room does not process this
 * interface.
 */
public interface ModDao {
    List<Mod> getModByType(String name);

    List<Mod> getModByTypeID(int modTypeID);

    List<Mod> getModByTypeIDWithoutImage(int modTypeID);

    List<ModType> getModTypes();

    List<Mod> getMods();

    List<Mod> getModsWithoutImage();

    List<Mod> getPopularMods();

    List<Mod> getPopularModsWithoutImage();
}
