/*
 * Implements ModDao as read-only lookups that run fixed SQL against the RoomDatabase passed to the
 * constructor and turn each cursor row into a Mod or ModType object. Every method takes the same
 * path: acquire a pooled RoomSQLiteQuery, bind any argument, run the query, resolve column indexes
 * once, walk the rows building objects, and in a finally block close the cursor and release the
 * statement. The only shared state is the database reference, and no method writes, so calls can
 * come in any order and each one returns a new list. Most Mod queries come in pairs, one joining
 * mod_image and one not, and that join changes both which mods appear and how many rows each mod
 * yields.
 */
package com.brasatix.penmodapp.manager.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brasatix.penmodapp.manager.entity.Mod;
import com.brasatix.penmodapp.manager.entity.ModType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no cache between calls, so every method reads the tables as they are at the moment of the
 * call, and two calls with the same argument can return different lists if rows changed in
 * between.
 */
public final class ModDao_Impl implements ModDao {
  /**
   * Database every query in this class runs on; it is set once in the constructor and never
   * reassigned, so a null passed there only fails later, with a NullPointerException at the first
   * query call.
   */
  private final RoomDatabase __db;

  /**
   * Only stores the reference; no query runs and no table is checked here, so a schema that
   * doesn't match the column names read below is only noticed when a query method runs.
   */
  public ModDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns mods whose type name matches the given pattern, joined with their type name and with
   * mod_image, so a mod with no image row is left out and a mod with several image rows appears
   * once per image row.
   */
  @Override
  public List<Mod> getModByType(String name) {
    // The type name is aliased as modType so it doesn't collide with mod's own name column;
    // without the alias the cursor column looked up as "name" could be ambiguous between the two
    // tables.
    final String _sql = "select mod.*, mod_type.name as modType, mod_image.image_link as link, mod_image.mount as mount from mod inner join mod_type on mod.type_id = mod_type.id inner join mod_image on mod.id = mod_image.mod_id where mod_type.name like ?";
    // The second argument is the number of ? placeholders and must match the SQL, here one; the
    // object comes from Room's shared pool, which is why it has to be handed back with release()
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0, so the single placeholder is position 1.
    int _argIndex = 1;
    // Binding null makes the filter "like NULL", which SQL evaluates to NULL rather than true for
    // every row, so a null name returns an empty list instead of throwing.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The string is used as a LIKE pattern exactly as given: no wildcards are added, so "pen"
      // only matches a whole type name such as "Pen" (SQLite's LIKE ignores ASCII case by
      // default), while "pen%" would also match "Pencil", and a literal % or _ in the name acts as
      // a wildcard.
      _statement.bindString(_argIndex, name);
    }
    // The cursor is opened before the try block, so everything that can fail while reading rows
    // sits inside the try and is followed by the cleanup in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once per query instead of once per row;
      // getColumnIndexOrThrow throws IllegalArgumentException if a name is absent from the result,
      // for example after a column of mod is renamed, and the finally block still closes the
      // cursor in that case.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      // The color index is resolved with the others, but its value is only read after the Mod is
      // built, because color is not one of the constructor parameters.
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      // "image" here is mod's own column, taken from mod.*, not the mod_image table's image_link,
      // which the SQL exposes under the separate alias link.
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      // modType is the alias from the SQL, so renaming the alias in the query without changing
      // this string makes the lookup throw.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      // Sizing the list to the cursor's row count avoids growth while adding; when no row matches,
      // the method returns an empty list, never null.
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one and the
      // loop ends when it returns false; each row becomes exactly one new Mod, so a mod with two
      // mod_image rows yields two Mod objects with the same field values.
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        // The 17 values are passed positionally and must stay in the order of Mod's constructor;
        // several are ints or floats next to each other (balance and write, weight and size), so
        // swapping two of them still compiles and silently stores values in the wrong fields.
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        // Color and the type name are not constructor parameters, so they are applied through
        // setters after construction; a Mod built elsewhere with the constructor alone lacks them
        // until these setters are called.
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and it stays usable after the cursor
      // closes because every value was copied out of the cursor into the Mod objects.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement happens on success and on any
      // exception; after release() the pooled statement may be reused by another query, so it must
      // not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join and row mapping as getModByType, but the type is chosen by exact id equality instead
   * of a name pattern, so there are no wildcards and an unknown id gives an empty list.
   */
  @Override
  public List<Mod> getModByTypeID(int modTypeID) {
    final String _sql = "select mod.*, mod_type.name as modType, mod_image.image_link as link, mod_image.mount as mount from mod inner join mod_type on mod.type_id = mod_type.id inner join mod_image on mod.id = mod_image.mod_id where mod_type.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding, so any int value, negative ones included, is
    // bound without loss.
    _statement.bindLong(_argIndex, modTypeID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      // Read from the same alias as in getModByType, so each Mod carries its type's name even
      // though the filter used the id.
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        // The same row-to-Mod mapping is repeated in each of the seven Mod queries in this class,
        // so a column added to Mod must be read and passed in every one of them.
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // Because the join with mod_image repeats a mod per image row, the list length counts image
      // rows, not distinct mods: a type with two mods having one and three images returns four
      // entries.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same type-id filter but without the mod_image join, so mods that have no image row are
   * included and each mod appears once per matching mod_type row rather than once per image.
   */
  @Override
  public List<Mod> getModByTypeIDWithoutImage(int modTypeID) {
    // Only mod and mod_type are joined, so a mod whose type_id matches no mod_type row is still
    // dropped by the inner join.
    final String _sql = "select mod.*, mod_type.name as modType from mod inner join mod_type on mod.type_id = mod_type.id where mod_type.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The placeholder is again position 1 and receives the id as a long.
    _statement.bindLong(_argIndex, modTypeID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      // The "image" value still comes from mod's own column, which is why this lookup succeeds
      // even though mod_image is not joined.
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        // Produces the same kind of Mod as the joined variants; only the set and count of rows
        // differ.
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // Returns an empty list when the type id matches no row or the type has no mods.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every row of mod_type; the SQL has no ORDER BY, so the order of the list is whatever
   * SQLite yields and should not be relied on.
   */
  @Override
  public List<ModType> getModTypes() {
    final String _sql = "select * from mod_type";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only these four column names are read, but select * returns every column of mod_type, so
      // extra columns in that table are fetched and ignored.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final List<ModType> _result = new ArrayList<ModType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // ModType's constructor takes only the id and name; image and infor are applied through
        // setters right after, so both are filled for every item this method returns.
        _item = new ModType(_tmpId,_tmpName);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        _item.setInfor(_tmpInfor);
        _result.add(_item);
      }
      // An empty mod_type table yields an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every mod that has a type and at least one image row, once per image row; the trailing
   * space in the SQL has no effect on the query.
   */
  @Override
  public List<Mod> getMods() {
    // No WHERE clause, so the filter comes only from the two inner joins: a mod missing either a
    // matching type row or any image row is absent from the result.
    final String _sql = "select mod.*, mod_type.name as modType, mod_image.image_link as link, mod_image.mount as mount from mod inner join mod_type on mod.type_id = mod_type.id inner join mod_image on mod.id = mod_image.mod_id ";
    // With no argument to bind, the count passed to acquire is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      // Length equals the number of joined rows, for example three mods with 1, 2 and 0 images
      // give three entries, the imageless mod being left out.
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        // The constructor call mirrors the other Mod queries argument for argument.
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // As in the other methods, the list is complete before the cursor is closed in finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every mod that has a matching type row, whether or not it has images, each appearing
   * once per matching type row.
   */
  @Override
  public List<Mod> getModsWithoutImage() {
    // Dropping the mod_image join is what lets mods without images appear; everything read per row
    // is the same as in getMods.
    final String _sql = "select mod.*, mod_type.name as modType from mod inner join mod_type on mod.type_id = mod_type.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      // For the same three mods with 1, 2 and 0 images this returns three entries, one per mod,
      // including the one with no image.
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        // Each iteration adds exactly one Mod, so the list length equals the cursor's row count.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most ten joined rows ordered by mod level from highest to lowest; because LIMIT
   * counts rows after the image join, one mod with many images can fill several of the ten slots.
   */
  @Override
  public List<Mod> getPopularMods() {
    // Worked case: if the top mod has level 9 and three images and the next mods have one image
    // each, the first three entries are that same mod, leaving seven slots for others; rows with
    // equal levels come back in no defined order.
    final String _sql = "select mod.*, mod_type.name as modType, mod_image.image_link as link, mod_image.mount as mount from mod inner join mod_type on mod.type_id = mod_type.id inner join mod_image on mod.id = mod_image.mod_id ORDER BY mod.level DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      // Capacity is at most ten here, since LIMIT caps the row count before the cursor is read.
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // Fewer than ten entries come back when fewer joined rows exist, and an empty list when none
      // do.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most ten mods ordered by level from highest to lowest, counted after joining only
   * with mod_type, so a mod's number of images has no effect on which mods make the list.
   */
  @Override
  public List<Mod> getPopularModsWithoutImage() {
    // Without the image join, ten slots usually mean ten different mods: with levels 9, 8, 8 and 7
    // the level-9 mod comes first, the two level-8 mods follow in no defined order, then the
    // level-7 one.
    final String _sql = "select mod.*, mod_type.name as modType from mod inner join mod_type on mod.type_id = mod_type.id ORDER BY mod.level DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfWrite = _cursor.getColumnIndexOrThrow("write");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfInfor = _cursor.getColumnIndexOrThrow("infor");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLinkOrder = _cursor.getColumnIndexOrThrow("link_order");
      final int _cursorIndexOfHowToLink = _cursor.getColumnIndexOrThrow("how_to_link");
      final int _cursorIndexOfInsert = _cursor.getColumnIndexOrThrow("insert");
      final int _cursorIndexOfDifficulty = _cursor.getColumnIndexOrThrow("difficulty");
      final int _cursorIndexOfStuff = _cursor.getColumnIndexOrThrow("stuff");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("modType");
      // Capacity never exceeds ten because of the LIMIT clause.
      final List<Mod> _result = new ArrayList<Mod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mod _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpBalance;
        _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
        final int _tmpWrite;
        _tmpWrite = _cursor.getInt(_cursorIndexOfWrite);
        final float _tmpPrice;
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final String _tmpCreator;
        _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
        final String _tmpInfor;
        _tmpInfor = _cursor.getString(_cursorIndexOfInfor);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpLinkOrder;
        _tmpLinkOrder = _cursor.getString(_cursorIndexOfLinkOrder);
        final String _tmpHowToLink;
        _tmpHowToLink = _cursor.getString(_cursorIndexOfHowToLink);
        final int _tmpInsert;
        _tmpInsert = _cursor.getInt(_cursorIndexOfInsert);
        final String _tmpDifficulty;
        _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
        final String _tmpStuff;
        _tmpStuff = _cursor.getString(_cursorIndexOfStuff);
        // Built from the same 17 values in the same order as every other Mod query here.
        _item = new Mod(_tmpId,_tmpName,_tmpTypeId,_tmpWeight,_tmpSize,_tmpBalance,_tmpWrite,_tmpPrice,_tmpCreator,_tmpInfor,_tmpLevel,_tmpImage,_tmpLinkOrder,_tmpHowToLink,_tmpInsert,_tmpDifficulty,_tmpStuff);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setModType(_tmpType);
        _result.add(_item);
      }
      // Items are already in descending level order from the SQL; no sorting happens in Java.
      return _result;
    } finally {
      // Cleanup runs even when a column lookup or the Mod constructor throws, so the pooled
      // statement is always handed back after the query has started.
      _cursor.close();
      _statement.release();
    }
  }
}
