/*
 * Room database implementation backing MyDataBase: it declares two tables, LocalImageBean and
 * LocalFaceBean, with identical columns (id, url, updateTime), and hands out one lazily created
 * DAO for each. createOpenHelper wires a RoomOpenHelper delegate at schema version 2 whose
 * callbacks create, drop and validate those tables and forward lifecycle events to registered
 * callbacks. The identity hash written into room_master_table by createAllTables is the same
 * string passed as the first hash to RoomOpenHelper. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.brataren.photodance.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.localmedia.dao.LocalFaceDao;
import app.localmedia.dao.LocalFaceDaoImpl;
import app.localmedia.dao.LocalImageDao;
import app.localmedia.dao.LocalImageDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyDataBase_Impl extends MyDataBase
{
    /**
     * Volatile so that the unlocked first read in getFaceDao sees a fully constructed instance
     * published by another thread inside the lock.
     */
    public volatile LocalFaceDao faceDao;

    /**
     * This field holds the LocalImageDao and faceDao holds the LocalFaceDao; each getter returns the
     * field of its own name.
     */
    public volatile LocalImageDao imageDao;
    /**
     * Double-checked locking: the fast path returns without locking once the DAO exists. The lock
     * is on this, so getFaceDao and anything else synchronizing on the database object share the
     * same monitor.
     */
    @Override
    public LocalImageDao getImageDao()
    {
        if (this.imageDao != null)
        {
            return this.imageDao;
        } else {
            LocalImageDao dao;
            synchronized(this)
            {
                // Re-checked under the lock because two threads can both see null on the fast
                // path; only the first one to enter creates the instance.
                if (this.imageDao == null)
                {
                    this.imageDao = new LocalImageDaoImpl(this);
                }
                // Copied to a local inside the lock so the returned value is the one seen while
                // holding the monitor.
                dao = this.imageDao;
            }
            return  dao;
        }
    }

    /**
     * Same double-checked pattern as getImageDao, guarding faceDao instead.
     */
    @Override
    public LocalFaceDao getFaceDao()
    {
        if (this.faceDao != null)
        {
            return this.faceDao;
        }
        else
        {
            LocalFaceDao dao;
            synchronized(this)
            {
                if (this.faceDao == null)
                {
                    this.faceDao = new LocalFaceDaoImpl(this);
                }
                dao = this.faceDao;
            }
            return dao;
        }
    }

    /**
     * assertNotMainThread rejects calls from the main thread, so callers must run this on a
     * background thread.
     */
    @Override
    public void clearAllTables()
    {
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try
        {
            // Both deletes share one transaction, so either both tables are emptied or, if a
            // DELETE throws, neither is.
            beginTransaction();
            // With AUTOINCREMENT, SQLite keeps the highest issued id in sqlite_sequence, so rows
            // inserted after this DELETE continue numbering after the old maximum instead of
            // restarting at 1.
            _db.execSQL("DELETE FROM `LocalImageBean`");
            _db.execSQL("DELETE FROM `LocalFaceBean`");
            setTransactionSuccessful();
        }
        finally
        {
            // Runs even when a DELETE throws; without setTransactionSuccessful having been
            // reached, endTransaction rolls the deletes back.
            endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main database file; the cursor
            // is closed at once because its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped when the caller
            // still holds an outer transaction on this connection.
            if (!_db.inTransaction())
            {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * There are no shadow tables or views. Listing both table names lets observers be notified
     * when either table changes.
     */
    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker()
    {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return  new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocalImageBean", "LocalFaceBean");
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config)
    {
        // The delegate's 2 is the schema version; the two hash strings after the delegate are the
        // identity hashes RoomOpenHelper receives.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2)
        {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db)
            {
                // Both tables have the same shape: an autoincrementing id key, a non-null url text
                // and a non-null integer updateTime.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalImageBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `updateTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LocalFaceBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `updateTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row's hash matches the first hash argument given to RoomOpenHelper; if that
                // argument changes, this literal must change with it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad5ee4efaa3cd846f1b7460bf007c872')");
            }

            // Drops only the two entity tables, not room_master_table, then tells every registered
            // callback that a destructive migration happened.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db)
            {
                db.execSQL("DROP TABLE IF EXISTS `LocalImageBean`");
                db.execSQL("DROP TABLE IF EXISTS `LocalFaceBean`");
                // mCallbacks is null when no callbacks were registered, so each forwarding loop is
                // guarded.
                List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
                if (_callbacks != null)
                {
                    Iterator iterator = _callbacks.iterator();
                    while (iterator.hasNext())
                    {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db)
            {
                List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
                if (_callbacks != null)
                {
                    Iterator iterator = _callbacks.iterator();
                    while (iterator.hasNext())
                    {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                        callback.onCreate(db);
                    }
                }
            }

            // mDatabase is set before the invalidation tracker is initialised and before user
            // callbacks run, so both already see the open database.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db)
            {
                MyDataBase_Impl.this.mDatabase = db;
                MyDataBase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
                if (_callbacks != null)
                {
                    Iterator iterator = _callbacks.iterator();
                    while (iterator.hasNext())
                    {
                        RoomDatabase.Callback callback = (RoomDatabase.Callback)iterator.next();
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db)
            {

            }

            // Runs before migrations; the matching onPostMigrate hook does nothing.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db)
            {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds the expected TableInfo for each table, reads the actual one with
            // TableInfo.read and compares them with equals. It returns on the first mismatch, so
            // LocalFaceBean is checked only if LocalImageBean matched.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db)
            {
                HashMap<String, TableInfo.Column> _columnsLocalImageBean = new HashMap<>(3);
                // Arguments are name, type, not-null, primary-key position and default value; 1
                // marks id as the first and only key column, while url and updateTime pass 0
                // because they are not in the key.
                _columnsLocalImageBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalImageBean.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalImageBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysLocalImageBean = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLocalImageBean = new HashSet<>(0);
                TableInfo _infoLocalImageBean = new TableInfo("LocalImageBean", _columnsLocalImageBean, _foreignKeysLocalImageBean, _indicesLocalImageBean);
                TableInfo _existingLocalImageBean = TableInfo.read(db, "LocalImageBean");
                if (!_infoLocalImageBean.equals(_existingLocalImageBean))
                {
                    // The failure text holds both the expected and the found layout so the
                    // difference can be read from the message.
                    return new RoomOpenHelper.ValidationResult(false, "LocalImageBean(com.brataren.photodance.db.model.LocalImageBean).\n" +
                            " Expected:\n" + _infoLocalImageBean + "\n Found:\n" + _existingLocalImageBean);
                }
                else
                {
                    HashMap<String, TableInfo.Column> _columnsLocalFaceBean = new HashMap<>(3);
                    _columnsLocalFaceBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsLocalFaceBean.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsLocalFaceBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    HashSet<TableInfo.ForeignKey> _foreignKeysLocalFaceBean = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesLocalFaceBean = new HashSet<>(0);
                    TableInfo _infoLocalFaceBean = new TableInfo("LocalFaceBean", _columnsLocalFaceBean, _foreignKeysLocalFaceBean, _indicesLocalFaceBean);
                    TableInfo _existingLocalFaceBean = TableInfo.read(db, "LocalFaceBean");
                    if (!_infoLocalFaceBean.equals(_existingLocalFaceBean))
                    {
                        return new RoomOpenHelper.ValidationResult(false, "LocalFaceBean(com.brataren.photodance.db.model.LocalFaceBean).\n" +
                                " Expected:\n" + _infoLocalFaceBean + "\n" + " Found:\n" + _existingLocalFaceBean);
                    } else {
                        // Validation passes only when both tables matched exactly.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "ad5ee4efaa3cd846f1b7460bf007c872", "b1f0cf4e8cd1ecdc77a1947757b3f495");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the open callback above runs when that
        // helper first opens the database file.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * No auto migrations are declared, so an empty list is returned and
     * getRequiredAutoMigrationSpecs is empty too.
     */
    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
    {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
    {
        return new HashSet<>();
    }

    /**
     * Each DAO maps to an empty list, meaning neither DAO needs a type converter.
     */
    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
    {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(LocalImageDao.class, Collections.emptyList());
        _typeConvertersMap.put(LocalFaceDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
