/*
 * Persists LocalImageBean rows (id, url, updateTime) in a Room database and exposes suspend-style
 * operations to coroutine callers. Construction prepares an insert-or-replace adapter, a delete
 * adapter keyed on id, an update adapter and a shared delete-by-url statement on one database.
 * Every public method wraps its work in a Callable passed to CoroutinesRoom.execute, which resumes
 * the continuation with the outcome. Each body brackets its statement or cursor in a transaction
 * whose commit depends on setTransactionSuccessful being reached, with endTransaction in finally,
 * so a failure rolls back.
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

import bean.LocalImageBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalImageDaoImpl implements LocalImageDao {
  // Shared database on which every adapter is bound and every method opens its transaction.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LocalImageBean> __insertionAdapterOfLocalImageBean;

  public final EntityDeletionOrUpdateAdapter<LocalImageBean> __deletionAdapterOfLocalImageBean;

  public final EntityDeletionOrUpdateAdapter<LocalImageBean> __updateAdapterOfLocalImageBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  public LocalImageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites any conflicting row. nullif maps a bound id of 0 to NULL, so id
    // 0 is inserted without an explicit key, whereas id 12 writes or replaces the row keyed 12.
    this.__insertionAdapterOfLocalImageBean = new EntityInsertionAdapter<LocalImageBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocalImageBean` (`id`,`url`,`updateTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalImageBean entity) {
        statement.bindLong(1, entity.id);
        // A null url becomes SQL NULL; the two long columns are always bound as numbers.
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.url);
        }
        statement.bindLong(3, entity.updateTime);
      }
    };
    // Matches the row by id only; a bean's other fields play no part, and an unknown id removes
    // nothing.
    this.__deletionAdapterOfLocalImageBean = new EntityDeletionOrUpdateAdapter<LocalImageBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `LocalImageBean` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalImageBean entity) {
        statement.bindLong(1, entity.id);
      }
    };
    // Sets all three columns on the row whose id matches, binding id at index 1 and again at index
    // 4 so the key stays the same. OR ABORT turns a constraint violation into an exception that
    // prevents the commit.
    this.__updateAdapterOfLocalImageBean = new EntityDeletionOrUpdateAdapter<LocalImageBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `LocalImageBean` SET `id` = ?,`url` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalImageBean entity) {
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
    // Single compiled delete-by-url statement reused by every deleteByUrl call through acquire and
    // release.
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LocalImageBean where LocalImageBean.url=?";
        return _query;
      }
    };
  }

  // Returns Unit or the coroutine suspension marker, following the Java view of a Kotlin suspend
  // function; true requests a transactional task.
  @Override
  public Object insert(final LocalImageBean localImageBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalImageBean.insert(localImageBean);
          // Reached only when insert succeeds; otherwise endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final LocalImageBean localImageBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows removed is returned by handle and ignored.
          __deletionAdapterOfLocalImageBean.handle(localImageBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final LocalImageBean localImageBean, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The updated row count is ignored, so a missing id finishes without error or change.
          __updateAdapterOfLocalImageBean.handle(localImageBean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The id is bound before the query runs; the CancellationSignal allows coroutine cancellation to
  // interrupt it. Resumes with the bean for that id, or null.
  @Override
  public Object getById(final long id, final Continuation<? super LocalImageBean> continuation) {
    final String _sql = "SELECT * FROM LocalImageBean   where LocalImageBean.id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LocalImageBean>() {
      @Override
      @NonNull
      public LocalImageBean call() throws Exception {
        __db.beginTransaction();
        try {
          final LocalImageBean _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Reads just the first row; an empty cursor gives null instead of throwing.
            if (_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpUrl;
              // A NULL url column is returned as a null field, matching how null urls are bound on
              // write.
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final long _tmpUpdateTime;
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              _result = new LocalImageBean(_tmpId,_tmpUrl,_tmpUpdateTime);
            } else {
              _result = null;
            }
            // Committing a read-only transaction lets endTransaction finish normally rather than
            // roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Both resources are freed before the transaction ends; the pooled query is released
            // here, so each call acquires a fresh one.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes all rows with exactly this url. Passing null binds NULL, which `url = NULL` never
  // matches, so nothing is deleted.
  @Override
  public Object deleteByUrl(final String url, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction begins, and the outer finally hands the
        // statement back even on failure.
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

  // Resumes with every row, highest id first: ids 1, 3, 2 come back as 3, 2, 1. An empty table
  // gives an empty list.
  @Override
  public Object getAll(final Continuation<? super List<LocalImageBean>> continuation) {
    final String _sql = "SELECT * FROM LocalImageBean  ORDER BY id DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<LocalImageBean>>() {
      @Override
      @NonNull
      public List<LocalImageBean> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Capacity matches the cursor's row count.
            final List<LocalImageBean> _result = new ArrayList<LocalImageBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalImageBean _item;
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
              _item = new LocalImageBean(_tmpId,_tmpUrl,_tmpUpdateTime);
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

  // Returns an empty list because no column needs a type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
