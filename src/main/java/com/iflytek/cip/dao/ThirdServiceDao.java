/*
 * Stores AndroidDetail service records in the CIP_SERVICE table of the local database named CIP,
 * opened at version 3 through MySQLiteOpenHelper. Each method goes through the shared db helper
 * that the constructor sets up. saveOrUpdateService relies on getThirdService to choose between
 * insert and update.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.AndroidDetail;

/**
 * CIP_SERVICE数据库操作
 */

public class ThirdServiceDao {

	DbHelper db;

	/**
	 * The context argument is not used; the application-wide CIPApplication.sApp supplies the
	 * context instead.
	 */
	public ThirdServiceDao(Context context) {
		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper helper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			db.setDb(helper.getWritableDatabase());

		} catch (Exception e) {
		}

	}

	/**
	 * 添加或更新服务
	 */
	public void saveOrUpdateService(AndroidDetail service) {
		AndroidDetail old = this.getThirdService(service.getServiceId());
		// A blank serviceId makes getThirdService return a fresh empty AndroidDetail rather than
		// null, so such a service takes the update path.
		if (old == null) {
			db.save(service);
		} else {
			db.update(service);
		}
	}

	/**
	 * 删除服务
	 */
	public void deleteService(AndroidDetail service) {
		if (service != null && StringUtils.isNotBlank(service.getServiceId())) {
			try {
				db.getDb().execSQL(
						"delete from CIP_SERVICE where serviceId = ?",
						new Object[] { service.getServiceId() });
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 根据serviceId查找服务
	 */
	public AndroidDetail getThirdService(String serviceId) {
		AndroidDetail s = new AndroidDetail();
		if (StringUtils.isNotBlank(serviceId)) {
			s = db.queryFrist(AndroidDetail.class, ":serviceId = ? ", serviceId);
		}
		return s;
	}
	
	public int  countNum() {
		Cursor cursor = db.getDb()
				.rawQuery("select count(*) from CIP_SERVICE ", null);
		Integer count = 0;
		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}
}
