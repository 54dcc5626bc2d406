/*
 * Opens a named, versioned SQLite database on the application context with the default cursor
 * factory, and leaves both the create and upgrade hooks empty.
 */
package com.iflytek.cip.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.cip.application.CIPApplication;

/**
 * 本地数据库连接，表由 DbHelper 根据实体类创建（checkOrCreateTable）
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {

	public MySQLiteOpenHelper(CIPApplication context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Does nothing when the version rises, so existing tables and rows are kept unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
