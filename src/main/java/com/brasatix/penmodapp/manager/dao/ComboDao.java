package com.brasatix.penmodapp.manager.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.brasatix.penmodapp.manager.entity.Combo;

import java.util.List;

/**
 * The user's combos: read all, store, remove by id.
 */
@Dao
public interface ComboDao {
    @Query("select * from combo")
    List<Combo> getAllCombo();

    @Insert
    void insertCombo(Combo... combos);

    @Delete
    void deleteCombo(Combo... combos);
}
