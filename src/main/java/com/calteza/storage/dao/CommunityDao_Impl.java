/*
 * Implements CommunityDao against the SQLite table community_table through Room. The constructor
 * builds four reusable statements: an insert-or-replace, a delete and an update-or-replace that
 * both match on community_id, and an unconditional delete for clear. Each bind method maps the
 * eighteen string fields of CommunityEntity to positional parameters in the column order of its
 * SQL. Every write method runs its statement inside its own transaction on __db and commits only
 * when the statement returns without throwing. The two query methods read rows through a pooled
 * RoomSQLiteQuery and a cursor, copying each column into a new CommunityEntity, and release both
 * in a finally block.
 */
package com.calteza.storage.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calteza.storage.entity.CommunityEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityDao_Impl implements CommunityDao {
  // Owns the connection and the transactions; every statement holder below is created against it,
  // and every method opens its transaction or cursor on it.
  private final RoomDatabase __db;

  // Its SQL comes from createQuery and its compiled statement is reused by each insert call.
  private final EntityInsertionAdapter<CommunityEntity> __insertionAdapterOfCommunityEntity;

  // Deletes the row whose community_id equals the entity's; no other field is read.
  private final EntityDeletionOrUpdateAdapter<CommunityEntity> __deletionAdapterOfCommunityEntity;

  private final EntityDeletionOrUpdateAdapter<CommunityEntity> __updateAdapterOfCommunityEntity;

  // Backs clear(); each call acquires it and releases it again so the compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only wires the statement holders to the database; no SQL is executed here.
  public CommunityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityEntity = new EntityInsertionAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // constraint deletes that row first, so inserting twice with the same key leaves one row
        // holding the latest values instead of throwing.
        return "INSERT OR REPLACE INTO `community_table` (`id`,`name`,`city_id`,`county_id`,`street_id`,`post_code`,`address`,`volume_ratio`,`management`,`parking`,`first_spell`,`spell`,`create_time`,`state`,`dimension`,`longitude`,`community_id`,`community_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.city_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.city_id);
        }
        if (value.county_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.county_id);
        }
        if (value.street_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.street_id);
        }
        if (value.post_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.post_code);
        }
        if (value.address == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.address);
        }
        if (value.volume_ratio == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.volume_ratio);
        }
        if (value.management == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.management);
        }
        if (value.parking == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.parking);
        }
        if (value.first_spell == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.first_spell);
        }
        if (value.spell == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.spell);
        }
        if (value.create_time == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.create_time);
        }
        if (value.state == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.state);
        }
        if (value.dimension == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dimension);
        }
        if (value.longitude == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.longitude);
        }
        // community_id is also the key that delete, update and query(String) match on.
        if (value.community_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.community_id);
        }
        if (value.community_name == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.community_name);
        }
      }
    };
    this.__deletionAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose community_id is null binds NULL here, and since NULL = NULL is not true
        // in SQL, no row is deleted.
        return "DELETE FROM `community_table` WHERE `community_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.community_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.community_id);
        }
      }
    };
    this.__updateAdapterOfCommunityEntity = new EntityDeletionOrUpdateAdapter<CommunityEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 18 set the new values. Parameter 19, the WHERE key, is bound from the
        // same community_id as parameter 17, so an update never moves a row to a different
        // community_id; it only rewrites the row already holding that key. OR REPLACE means a new
        // value that breaks a unique constraint removes the clashing row instead of failing.
        return "UPDATE OR REPLACE `community_table` SET `id` = ?,`name` = ?,`city_id` = ?,`county_id` = ?,`street_id` = ?,`post_code` = ?,`address` = ?,`volume_ratio` = ?,`management` = ?,`parking` = ?,`first_spell` = ?,`spell` = ?,`create_time` = ?,`state` = ?,`dimension` = ?,`longitude` = ?,`community_id` = ?,`community_name` = ? WHERE `community_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityEntity value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.city_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.city_id);
        }
        if (value.county_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.county_id);
        }
        if (value.street_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.street_id);
        }
        if (value.post_code == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.post_code);
        }
        if (value.address == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.address);
        }
        if (value.volume_ratio == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.volume_ratio);
        }
        if (value.management == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.management);
        }
        if (value.parking == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.parking);
        }
        if (value.first_spell == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.first_spell);
        }
        if (value.spell == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.spell);
        }
        if (value.create_time == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.create_time);
        }
        if (value.state == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.state);
        }
        if (value.dimension == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.dimension);
        }
        if (value.longitude == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.longitude);
        }
        if (value.community_id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.community_id);
        }
        if (value.community_name == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.community_name);
        }
        // Same value as position 17; with a null community_id the WHERE matches no row and the
        // update changes nothing.
        if (value.community_id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.community_id);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed while the table itself stays.
        final String _query = "DELETE FROM community_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CommunityEntity communityEntity) {
    // Room's check, made before touching the database, that this blocking call is not being made
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityEntity.insert(communityEntity);
      // Reached only if the insert returns normally; if it throws, endTransaction in finally rolls
      // the insert back and the exception still propagates.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CommunityEntity communityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the prepared DELETE for this one entity. The count of removed rows it returns
      // is discarded, so a delete that matched nothing looks the same to the caller as one that
      // did.
      __deletionAdapterOfCommunityEntity.handle(communityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CommunityEntity communityEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so callers cannot tell whether any row
      // matched the entity's community_id.
      __updateAdapterOfCommunityEntity.handle(communityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties community_table in one transaction through the shared prepared statement.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally only after
    // endTransaction, so it goes back for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Loads every row of community_table as a list of new CommunityEntity objects, mapping all
  // eighteen columns by name.
  @Override
  public List<CommunityEntity> query() {
    final String _sql = "SELECT * FROM community_table";
    // Zero bind arguments. acquire may hand back a pooled query object, which is why release()
    // must run in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used, so the cursor must stay open until every row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once before the loop. getColumnIndexOrThrow throws if the result
      // has no column of that name, so a renamed column fails here rather than yielding null
      // fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCountyId = CursorUtil.getColumnIndexOrThrow(_cursor, "county_id");
      final int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfVolumeRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_ratio");
      final int _cursorIndexOfManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "management");
      final int _cursorIndexOfParking = CursorUtil.getColumnIndexOrThrow(_cursor, "parking");
      final int _cursorIndexOfFirstSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "first_spell");
      final int _cursorIndexOfSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "spell");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "community_name");
      // Sized to the row count up front. An empty table gives an empty list, never null. There is
      // no ORDER BY, so row order is whatever SQLite returns.
      final List<CommunityEntity> _result = new ArrayList<CommunityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommunityEntity _item;
        _item = new CommunityEntity();
        // getString returns null for a NULL column, so fields that insert bound as NULL read back
        // as null.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.city_id = _cursor.getString(_cursorIndexOfCityId);
        _item.county_id = _cursor.getString(_cursorIndexOfCountyId);
        _item.street_id = _cursor.getString(_cursorIndexOfStreetId);
        _item.post_code = _cursor.getString(_cursorIndexOfPostCode);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.volume_ratio = _cursor.getString(_cursorIndexOfVolumeRatio);
        _item.management = _cursor.getString(_cursorIndexOfManagement);
        _item.parking = _cursor.getString(_cursorIndexOfParking);
        _item.first_spell = _cursor.getString(_cursorIndexOfFirstSpell);
        _item.spell = _cursor.getString(_cursorIndexOfSpell);
        _item.create_time = _cursor.getString(_cursorIndexOfCreateTime);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.dimension = _cursor.getString(_cursorIndexOfDimension);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.community_id = _cursor.getString(_cursorIndexOfCommunityId);
        _item.community_name = _cursor.getString(_cursorIndexOfCommunityName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, closing the cursor and handing the statement back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given community_id, or null when no row matches.
  @Override
  public CommunityEntity query(final String community_id) {
    final String _sql = "SELECT * FROM community_table WHERE community_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and community_id = NULL is never true, so query(null) finds
    // no row and returns null rather than rows with a null key.
    if (community_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, community_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCountyId = CursorUtil.getColumnIndexOrThrow(_cursor, "county_id");
      final int _cursorIndexOfStreetId = CursorUtil.getColumnIndexOrThrow(_cursor, "street_id");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfVolumeRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_ratio");
      final int _cursorIndexOfManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "management");
      final int _cursorIndexOfParking = CursorUtil.getColumnIndexOrThrow(_cursor, "parking");
      final int _cursorIndexOfFirstSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "first_spell");
      final int _cursorIndexOfSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "spell");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "community_id");
      final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "community_name");
      final CommunityEntity _result;
      // Only the first matching row is read. If several rows share the community_id, the rest are
      // ignored, and with no ORDER BY it is not fixed which one comes first. No match yields null,
      // so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new CommunityEntity();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.city_id = _cursor.getString(_cursorIndexOfCityId);
        _result.county_id = _cursor.getString(_cursorIndexOfCountyId);
        _result.street_id = _cursor.getString(_cursorIndexOfStreetId);
        _result.post_code = _cursor.getString(_cursorIndexOfPostCode);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.volume_ratio = _cursor.getString(_cursorIndexOfVolumeRatio);
        _result.management = _cursor.getString(_cursorIndexOfManagement);
        _result.parking = _cursor.getString(_cursorIndexOfParking);
        _result.first_spell = _cursor.getString(_cursorIndexOfFirstSpell);
        _result.spell = _cursor.getString(_cursorIndexOfSpell);
        _result.create_time = _cursor.getString(_cursorIndexOfCreateTime);
        _result.state = _cursor.getString(_cursorIndexOfState);
        _result.dimension = _cursor.getString(_cursorIndexOfDimension);
        _result.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.community_id = _cursor.getString(_cursorIndexOfCommunityId);
        _result.community_name = _cursor.getString(_cursorIndexOfCommunityName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup as the list query: the cursor is closed and the pooled statement released
      // even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
