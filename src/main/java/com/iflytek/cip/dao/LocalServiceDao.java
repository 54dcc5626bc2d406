/*
 * Keeps LocalServiceBean rows in the local "CIP" database, one per user and area pair. Saving
 * looks the pair up and updates or inserts accordingly.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.LocalServiceBean;

public class LocalServiceDao {

	DbHelper db;

	public LocalServiceDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	public void saveOrUpdateAccount(final LocalServiceBean vo) {

		// Both userId and areaId must match, so the same user in another area gets a separate row.
		LocalServiceBean userInfo = getLocalService(vo.getUserId(),
				vo.getAreaId());
		if (userInfo == null) {
			db.save(vo);
		} else {
			db.update(vo);
		}
	}

	public LocalServiceBean getLocalService(String uid, String aid) {
		return db.queryFrist(LocalServiceBean.class,
				"userid = ? and areaid = ?", uid, aid);
	}

}
