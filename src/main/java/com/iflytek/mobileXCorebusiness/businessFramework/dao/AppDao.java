/*
 * Stores AppInfo rows through the application's shared DbHelper and makes sure the table exists on
 * construction. Inserts and updates go through DbHelper by entity, while delete and count run raw
 * SQL against MOBILE_APP.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.AppInfo;

import java.util.List;

public class AppDao {
	private BaseBusApplication app;
	DbHelper db;// db工具类

	public AppDao(Context context) {
		// The application context must be a BaseBusApplication, or this cast throws
		// ClassCastException.
		app = (BaseBusApplication) context.getApplicationContext();
		db = app.db;
		db.checkOrCreateTable(AppInfo.class);
	}

	public String saveOrUpdateAppInfo(AppInfo appInfo) {
		// A row with the same id is updated, otherwise a new row is saved; the id is returned
		// either way.
		if (getAppInfoByID(appInfo.getId()) != null) {
			db.update(appInfo);
		} else {
			db.save(appInfo);
		}
		return appInfo.getId();
	}

	public AppInfo getAppInfoByID(String appInfoID) {
		return db.queryFrist(AppInfo.class, ":id = ?", appInfoID);
	}

	public AppInfo getAppInfoByAppID(String appID) {
		return db.queryFrist(AppInfo.class, ":appId = ?", appID);
	}

	public List<AppInfo> getAppInfoList(String param) {
		// param picks the filter. "1" or "0" matches isInstall, "NATIVE" picks native apps, and
		// "class" picks non-native apps whose isInstall is 'true'. Anything else, null included,
		// picks in-store apps that are neither NATIVE nor URL.
		String callString;
		if ("1".equals(param)) {
			callString = "isInstall ='1' order by sort";
		} else if ("0".equals(param)) {
			callString = "isInstall ='0' order by sort";
		} else if ("NATIVE".equals(param)) {
			callString = "appType='NATIVE' order by sort";
		} else if ("class".equals(param)) {
			callString = "appType<>'NATIVE' and isInstall='true' order by sort";
		} else {
			callString = "1=1 and isInStore = '1' and appType<>'NATIVE' and  appType<>'URL' order by sort";
		}
		return db.queryList(AppInfo.class, callString);
	}

	public boolean deleteAppInfoByID(String appInfoID) {
		Boolean result = false;
		try {
			SQLiteDatabase sq = db.getDb();
			String dosSql = "delete from MOBILE_APP where id = ?";
			sq.execSQL(dosSql, new Object[] { appInfoID });
			result = true;
		} catch (Exception e) {
			return false;
		}
		return result;
	}

	public int countNum() {
		Cursor cursor = db.getDb().rawQuery("select count(*) from MOBILE_APP ",
				null);
		Integer counter = 0;
		// count(*) returns one row, so the loop reads it once.
		while (cursor.moveToNext()) {
			counter = cursor.getInt(0);
		}
		cursor.close();
		return counter.intValue();
	}
}
