package com.brasatix.penmodapp.manager.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brasatix.penmodapp.manager.entity.Film;

import java.util.List;

/**
 * The cached film lists. A film stored again for the same list replaces its old row.
 */
@Dao
public interface FilmDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFilm(Film... films);

    @Query("delete from film where type = :type")
    void deleteFilmByType(int type);

    @Query("select * from film")
    List<Film> getAllFilm();
}
