/*
 * Wraps one process-wide SQLiteDatabase behind a lazily created singleton. init must run first: it
 * opens the database through CroodsDBHelper, and every query or write method throws
 * CroodsDBException while no database is set. SQLException from SQLite is logged and swallowed, so
 * failures show up as default return values: a null cursor, -1 for a row id, 0 rows, or false for
 * a batch. setDatabase and closeDatabase let a caller swap the handle, but only once the old one
 * is closed.
 */
package com.iflytek.croods.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.logger.UnicLog;

import java.util.List;

/**
 * 数据库操作实体，这里进行数据库操作的封装.
 */
public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();

    private SQLiteDatabase mDatabase;
    private static DatabaseManager mInstance;

    private DatabaseManager() {
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static DatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (DatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseManager();
                }
            }
        }

        return mInstance;
    }

    public void init(Context context, String dbName, int version, DBUpgradeCallback upgradeCallback) {
        init(context, dbName, null, version, upgradeCallback);
    }

    public void init(Context context, String dbName, SQLiteDatabase.CursorFactory factory,
                     int version, DBUpgradeCallback upgradeCallback) {
        CroodsDBHelper helper = new CroodsDBHelper(context, dbName, factory, version, upgradeCallback);
        // Opening the database here runs onCreate or onUpgrade if needed, so a schema upgrade
        // happens during init.
        mDatabase = helper.getReadableDatabase();
    }

    public void execSQL(String sql) throws CroodsDBException {
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                mDatabase.execSQL(sql);
            } catch (SQLException e) {
                // Only the message and cause are logged; the caller gets no signal that the
                // statement failed.
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
    }

    public void execSQL(String sql, Object[] args) throws CroodsDBException {
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                // The values in args are bound to the ? placeholders in the SQL, in order.
                mDatabase.execSQL(sql, args);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
    }

    /**
     * Runs all statements in one transaction. If any statement throws SQLException, the rest are
     * skipped, nothing is committed and false is returned. An empty list returns true.
     */
    public boolean execSQL(List<String> sqlList) throws CroodsDBException {
        boolean result = false;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            mDatabase.beginTransaction();

            try {
                for (String sql : sqlList) {
                    mDatabase.execSQL(sql);
                }

                mDatabase.setTransactionSuccessful();
                result = true;
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached and rolls
                // back otherwise, so a batch is all or nothing.
                mDatabase.endTransaction();
            }
        }

        return result;
    }

    public Cursor query(String sql, String[] selectionArgs) throws CroodsDBException {
        Cursor cursor = null;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                cursor = mDatabase.rawQuery(sql, selectionArgs);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
        // Null when the SQL failed; a non-null cursor belongs to the caller, who must close it.
        return cursor;
    }

    public long insert(String table, ContentValues values) throws CroodsDBException {
        // -1 also matches what SQLiteDatabase.insert returns on its own failure, so callers test a
        // single value.
        long id = -1;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                id = mDatabase.insert(table, null, values);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
        return id;
    }

    public int update(String table, ContentValues values, String selection, String[] selectionArgs) throws CroodsDBException {
        // Holds the number of rows changed, not an id; stays 0 on failure.
        int id = 0;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                id = mDatabase.update(table, values, selection, selectionArgs);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
        return id;
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy, String limit)
            throws CroodsDBException {
        Cursor cursor = null;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                // Grouping and having are always passed as null; limit is a string such as "10".
                cursor = mDatabase.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
        return cursor;
    }

    public int delete(String table, String whereClause, String[] whereArgs) throws CroodsDBException {
        int affected = 0;
        if (mDatabase == null) {
            throw new CroodsDBException("database is null");
        } else {
            try {
                affected = mDatabase.delete(table, whereClause, whereArgs);
            } catch (SQLException e) {
                UnicLog.e(TAG, e.getMessage(), e.getCause());
            }
        }
        return affected;
    }

    public void setDatabase(SQLiteDatabase database) throws CroodsDBException {
        // An open handle must be closed first; a closed or null old handle is simply replaced.
        if (mDatabase != null && mDatabase.isOpen()) {
            UnicLog.w(TAG, "Old database is not closed.");
            throw new CroodsDBException("Old database is not closed.");
        } else {
            mDatabase = database;
        }
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public void closeDatabase() {
        // Setting the field to null after close makes later calls throw CroodsDBException rather
        // than use a closed handle; a handle already closed elsewhere stays in the field.
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
