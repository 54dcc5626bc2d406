/*
 * Opens a SQLite database by name and version without creating any tables itself, since onCreate
 * only logs. Schema changes are left to the optional DBUpgradeCallback. When SQLiteOpenHelper
 * finds the stored version older than the requested one, onUpgrade passes the database and both
 * version numbers to that callback.
 */
package com.iflytek.croods.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.logger.UnicLog;

/**
 * 数据库帮助类.
 */
public class CroodsDBHelper extends SQLiteOpenHelper {
    private static final String TAG = CroodsDBHelper.class.getSimpleName();

    private DBUpgradeCallback mCallback;

    public CroodsDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version, DBUpgradeCallback callBack) {
        super(context, name, factory, version);

        mCallback = callBack;
    }

    /**
     * Without a callback, onUpgrade only logs, so raising the version leaves the schema unchanged.
     */
    public CroodsDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        UnicLog.i(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        UnicLog.i(TAG, "onUpgrade");

        if (mCallback != null) {
            mCallback.upgrade(db, oldVersion, newVersion);
        }
    }
}
