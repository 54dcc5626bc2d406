/*
 * Reads and writes GestureInfo rows in the local "CIP" database. Saving decides between insert and
 * update by looking the row up by its id, and countNum counts rows of GESTURE_ACCOUNT with a raw
 * query.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.GestureInfo;

import java.util.List;

public class GestureDao {

	DbHelper db;

	public GestureDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	public void saveOrUpdateAccount(final GestureInfo vo) {

		// Despite the method names, the key is the entity's id, so the caller must set the id
		// before saving for an existing row to be updated.
		GestureInfo userInfo = getAccountByUserId(vo.getId());
		if (userInfo == null) {
			db.save(vo);
		} else {
			db.update(vo);
		}
	}

	public GestureInfo getAccountByUserId(String id) {
		return db.queryFrist(GestureInfo.class, "id = ?", id);
	}

	public GestureInfo getAccountByLoginName(String loginName) {
		return db.queryFrist(GestureInfo.class, ":loginName = ?", loginName);
	}

	public List<GestureInfo> getAccountList() {
		List<GestureInfo> accountList = db.queryList(GestureInfo.class,
				"1=1 ");
		for (GestureInfo cipAccount : accountList) {
		}
		return accountList;
	}

	/**
	 * 获取数据库手势密码的数量
	 * 
	 * @return
	 **/
	public int countNum() {
		// The count comes from a raw query, so it does not depend on any per-entity filter.
		Cursor cursor = db.getDb().rawQuery(
				"select count(*) from GESTURE_ACCOUNT ", null);
		Integer num = 0;

		// Only the first row is read; an empty cursor leaves the count at 0.
		while (cursor.moveToNext()) {
			num = cursor.getInt(0);

			break;
		}
		cursor.close();

		return num;

	}

}
