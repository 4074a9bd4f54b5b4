/*
 * Stores and reads LocalFaceBean rows (id, url, updateTime) in a Room database for Kotlin
 * coroutine callers. The constructor builds an insert adapter, a delete-by-id adapter, an update
 * adapter and a reusable delete-by-url statement, all on the same database. Each public method
 * hands a Callable to CoroutinesRoom.execute, which runs it away from the caller and resumes the
 * continuation with its result. Every body opens a transaction, marks it successful only after its
 * statement or cursor work finishes, and ends it in a finally block, so an exception commits
 * nothing.
 */
package app.localmedia.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import bean.LocalFaceBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalFaceDaoImpl implements LocalFaceDao {
  // Database shared by every adapter and statement below; each method begins and ends its
  // transaction on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocalFaceBean> __insertionAdapterOfLocalFaceBean;

  public final EntityDeletionOrUpdateAdapter<LocalFaceBean> __deletionAdapterOfLocalFaceBean;

  public final EntityDeletionOrUpdateAdapter<LocalFaceBean> __updateAdapterOfLocalFaceBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  public LocalFaceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // A conflicting row is replaced rather than rejected. nullif turns a bound id of 0 into NULL,
    // so a bean with id 0 is written without an explicit key, while a bean with id 7 writes or
    // replaces the row keyed 7.
    this.__insertionAdapterOfLocalFaceBean = new EntityInsertionAdapter<LocalFaceBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalFaceBean` (`id`,`url`,`updateTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalFaceBean entity) {
        statement.bindLong(1, entity.id);
        // A missing url is stored as SQL NULL; id and updateTime are primitives and are always
        // bound directly.
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.url);
        }
        statement.bindLong(3, entity.updateTime);
      }
    };
    // Deletion matches on id alone; the bean's url and updateTime are ignored, and an id with no
    // row deletes nothing.
    this.__deletionAdapterOfLocalFaceBean = new EntityDeletionOrUpdateAdapter<LocalFaceBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `LocalFaceBean` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalFaceBean entity) {
        statement.bindLong(1, entity.id);
      }
    };
    // Rewrites every column of the row whose id matches. id is bound both as the new value (index
    // 1) and in the WHERE clause (index 4), so the key itself never changes. OR ABORT makes a
    // constraint violation fail the statement, and the exception leaves the surrounding
    // transaction uncommitted.
    this.__updateAdapterOfLocalFaceBean = new EntityDeletionOrUpdateAdapter<LocalFaceBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `LocalFaceBean` SET `id` = ?,`url` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalFaceBean entity) {
        statement.bindLong(1, entity.id);
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.url);
        }
        statement.bindLong(3, entity.updateTime);
        statement.bindLong(4, entity.id);
      }
    };
    // One compiled statement shared across deleteByUrl calls; each call acquires it and must
    // release it.
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LocalFaceBean where LocalFaceBean.url=?";
        return _query;
      }
    };
  }

  // Returns either the coroutine suspension marker or Unit, the calling convention of a Kotlin
  // suspend function seen from Java. The true flag runs the callable as a transactional task.
  @Override
  public Object insert(final LocalFaceBean localFaceBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalFaceBean.insert(localFaceBean);
          // Marked successful only after insert returns; if insert throws, endTransaction in the
          // finally block rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final LocalFaceBean localFaceBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the affected row count, which is discarded here.
          __deletionAdapterOfLocalFaceBean.handle(localFaceBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LocalFaceBean localFaceBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count is discarded, so updating an id that has no row completes normally and
          // changes nothing.
          __updateAdapterOfLocalFaceBean.handle(localFaceBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Builds the query and binds id on the calling thread before execution; the CancellationSignal
  // lets cancelling the coroutine abort a running query. Resumes with the matching bean or null.
  @Override
  public Object getById(final long id, final Continuation<? super LocalFaceBean> continuation) {
    final String _sql = "SELECT * FROM LocalFaceBean   where LocalFaceBean.id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LocalFaceBean>() {
      @Override
      @NonNull
      public LocalFaceBean call() throws Exception {
        __db.beginTransaction();
        try {
          final LocalFaceBean _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Only the first row is read; with no match the result is null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUrl;
              // A NULL url column maps back to a null field, mirroring how insert and update bind
              // it.
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final long _tmpUpdateTime;
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _result = new LocalFaceBean(_tmpId,_tmpUrl,_tmpUpdateTime);
            } else {
              _result = null;
            }
            // Set even though the body only reads, so endTransaction ends the transaction normally
            // instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Cursor close and query release happen before the transaction ends; a released query
            // cannot be reused, so every call acquires its own.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row whose url equals the argument. A null url binds NULL, and since `url = NULL`
  // is never true in SQL, that call deletes no rows.
  @Override
  public Object deleteByUrl(final String url, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction opens; the outer finally returns the statement
        // even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
        int _argIndex = 1;
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUrl.release(_stmt);
        }
      }
    }, continuation);
  }

  // Resumes with all rows in ascending id order; an empty table yields an empty list, never null.
  @Override
  public Object getAll(final Continuation<? super List<LocalFaceBean>> continuation) {
    final String _sql = "SELECT * FROM LocalFaceBean  ORDER BY id ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<LocalFaceBean>>() {
      @Override
      @NonNull
      public List<LocalFaceBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Presized to the cursor's row count.
            final List<LocalFaceBean> _result = new ArrayList<LocalFaceBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalFaceBean _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final long _tmpUpdateTime;
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _item = new LocalFaceBean(_tmpId,_tmpUrl,_tmpUpdateTime);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are required, as every column maps to a long or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
