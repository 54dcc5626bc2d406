/*
 * Reads and writes ServicesInfo rows in TLIP_SERVICES of the local "CIP" database. Rows with
 * userId 'default' hold the default service list, and other rows hold a user's own list. When the
 * id is set, saveOrUpdateService updates directly. Otherwise, for a real user it merges with that
 * user's row for the same serviceId, and for a default or blank user it inserts.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.ServicesInfo;

import java.util.List;

/*
 * 服务dao
 */
public class ServicesDao {

	DbHelper db;

	public ServicesDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	public String saveOrUpdateService(ServicesInfo vo) {
		// A non-null id is taken as an existing row and updated without checking that it exists.
		if (vo.getId() != null) {
			db.update(vo);
		} else {
			// For userId "u1" and serviceId "s9", an existing (u1, s9) row lends its id and is
			// overwritten; with no such row a new one is inserted. A userId of "default" or blank
			// skips the lookup and always inserts.
			if (StringUtils.isNotBlank(vo.getUserId())
					&& !"default".equals(vo.getUserId())) {
				ServicesInfo userInfo = getServicesInfoByUserIDAndAppId(
						vo.getUserId(), vo.getServiceId());
				if (userInfo != null) {
					vo.setId(userInfo.getId());
					db.update(vo);
				} else {
					db.save(vo);
				}
			} else {
				db.save(vo);
			}
		}
		// The result is whatever id the entity holds after saving; a still-null id becomes the
		// string "null".
		return String.valueOf(vo.getId());
	}

	public ServicesInfo getServicesInfoByUserIDAndAppId(String userID,
			String appID) {
		return db.queryFrist(ServicesInfo.class,
				":userId = ? and serviceId=?", userID, appID);
	}

	/**
	 * 通过ID查询
	 * 
	 * @param id
	 * @return
	 */
	public ServicesInfo getServiceByID(String id) {
		// Matches on serviceId, not the row id, across all users, and returns the first match.
		return db.queryFrist(ServicesInfo.class, ":serviceId = ?", id);
	}

	/**
	 * 获取默认的服务列表
	 * 
	 * @return
	 */
	public List<ServicesInfo> getServiceList() {
		return db.queryList(ServicesInfo.class, ":userId='default'");
	}

	/**
	 * 通过用户ID查询用户服务列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<ServicesInfo> getServiceList(String userId) {
		return db.queryList(ServicesInfo.class, ":userId=? ", userId);
	}

	/**
	 * 通过用户ID查询用户服务列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<ServicesInfo> getHomeServiceList(String userId) {
		// Home entries are those with isShowHome '-1' or '1', ordered by serviceSort ascending.
		return db
				.queryList(
						ServicesInfo.class,
						":userId = ? and ( isShowHome= '-1' or isShowHome= '1') order by serviceSort asc",
						userId);
	}

	/**
	 * 获取默认显示在首页的服务列表
	 * 
	 * @return
	 */
	public List<ServicesInfo> getDefaultHomeServiceList() {
		return db
				.queryList(
						ServicesInfo.class,
						":isShowHome='-1' and userId='default' order by serviceSort asc");
	}

	/**
	 * 删除全部服务信息
	 */
	public boolean deleteServicesInfo() {
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			// With no condition, the whole table is cleared, default rows included; errors give
			// false.
			sql.append("delete from TLIP_SERVICES ");

			db.getDb().execSQL(sql.toString());
			result = true;
		} catch (Exception e) {

		}
		return result;
	}
}
