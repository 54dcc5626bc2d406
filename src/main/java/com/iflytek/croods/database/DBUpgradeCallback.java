package com.iflytek.croods.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级回调.
 */
public interface DBUpgradeCallback {

    /**
     * 数据库版本升级时调用, 在此修改表结构.
     *
     * @param db 数据库
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    void upgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
