/*
 * Stores and loads a single InsideGameConfig row with Room. Its two nested ColorVal objects are
 * flattened into pairs of hex and val columns. Insert and delete are returned as RxJava
 * Completables, so each runs its transaction only when subscribed. get runs synchronously on the
 * calling thread and reads the first row.
 */
package com.garrilin.streannott.storage.app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.model.misc.ColorVal;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

public final class InsideGameConfigDao_Impl implements InsideGameConfigDao {
  private final RoomDatabase __db;

  /**
   * Binds an InsideGameConfig to the eight placeholders of the insert, in the column order given
   * in the query.
   */
  private final EntityInsertionAdapter<InsideGameConfig> __insertionAdapterOfInsideGameConfig;

  /**
   * One delete statement is shared across calls; each use acquires it and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InsideGameConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsideGameConfig = new EntityInsertionAdapter<InsideGameConfig>(__db)
    {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete a row that violates a uniqueness constraint and write the
        // new one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `InsideGameConfig` (`id`,`logo`,`backgroundImage`,`hasInApp`,`backgroundColorhex`,`backgroundColorval`,`subviewsBackgroundColorhex`,`subviewsBackgroundColorval`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsideGameConfig value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundImage());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back by get as "not
        // zero".
        _tmp = value.isHasInApp() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final ColorVal _tmpBackgroundColor = value.getBackgroundColor();
        // A null color writes null to both of its columns. A color with only a null hex still
        // writes its val, so get rebuilds it, because only both columns being null yields a null
        // color.
        if (_tmpBackgroundColor != null) {
          if (_tmpBackgroundColor.getHex() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBackgroundColor.getHex());
          }
          // val is widened to a long here and read back with getInt.
          stmt.bindLong(6, _tmpBackgroundColor.getVal());
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        final ColorVal _tmpSubviewsBackgroundColor = value.getSubviewsBackgroundColor();
        if (_tmpSubviewsBackgroundColor != null) {
          if (_tmpSubviewsBackgroundColor.getHex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSubviewsBackgroundColor.getHex());
          }
          stmt.bindLong(8, _tmpSubviewsBackgroundColor.getVal());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InsideGameConfig";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final InsideGameConfig insideGameConfig) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // exception from the insert rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideGameConfig.insert(insideGameConfig);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // There is no WHERE clause, so every row is removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public InsideGameConfig get() {
    // There is no ORDER BY, so if several rows exist, which one is returned is not defined.
    final String _sql = "SELECT * FROM InsideGameConfig LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfHasInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasInApp");
      final int _cursorIndexOfHex = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorhex");
      final int _cursorIndexOfVal = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorval");
      final int _cursorIndexOfHex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewsBackgroundColorhex");
      final int _cursorIndexOfVal_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewsBackgroundColorval");
      final InsideGameConfig _result;
      // An empty table makes get return null rather than an empty config.
      if(_cursor.moveToFirst()) {
        final ColorVal _tmpBackgroundColor;
        // The color is null only when both its hex and val columns are null. For example, hex null
        // with val 0 gives a ColorVal with a null hex and val 0.
        if (!(_cursor.isNull(_cursorIndexOfHex) && _cursor.isNull(_cursorIndexOfVal))) {
          _tmpBackgroundColor = new ColorVal();
          _tmpBackgroundColor.setHex(_cursor.getString(_cursorIndexOfHex));
          _tmpBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfVal));
        }  else  {
          _tmpBackgroundColor = null;
        }
        final ColorVal _tmpSubviewsBackgroundColor;
        if (!(_cursor.isNull(_cursorIndexOfHex_1) && _cursor.isNull(_cursorIndexOfVal_1))) {
          _tmpSubviewsBackgroundColor = new ColorVal();
          _tmpSubviewsBackgroundColor.setHex(_cursor.getString(_cursorIndexOfHex_1));
          _tmpSubviewsBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfVal_1));
        }  else  {
          _tmpSubviewsBackgroundColor = null;
        }
        _result = new InsideGameConfig();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _result.setBackgroundImage(_cursor.getString(_cursorIndexOfBackgroundImage));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasInApp);
        _result.setHasInApp(_tmp != 0);
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setSubviewsBackgroundColor(_tmpSubviewsBackgroundColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run in finally, so both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
