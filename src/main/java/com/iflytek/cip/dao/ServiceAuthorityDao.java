/*
 * Stores ServiceAuthorityList records in OSHALL_SERVICE_AUTHORITY_LIST. It uses the DbHelper held
 * by the application object instead of opening its own connection, and the constructor makes sure
 * the table exists before any query runs. Saving keys on userId alone, so the save path keeps at
 * most one row per user. getServiceInfoById also narrows by service id.
 */
package com.iflytek.cip.dao;

import android.database.SQLException;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.bean.ServiceAuthorityList;

public class ServiceAuthorityDao {

	private CIPApplication application = CIPApplication.myApplication;
	/**
	 * Taken from CIPApplication.myApplication in a field initializer, so that object and its db
	 * must already be set when the DAO is constructed.
	 */
	private DbHelper db = application.db;

	public ServiceAuthorityDao() {
		db.checkOrCreateTable(ServiceAuthorityList.class);

	}

	public ServiceAuthorityList getServiceInfoById(String id, String userId) {
		return db.queryFrist(ServiceAuthorityList.class,
				":serviceId = ? and userId = ?", id, userId);
	}

	public ServiceAuthorityList getUserInfoById(String userId) {
		return db.queryFrist(ServiceAuthorityList.class, ":userId = ?", userId);
	}

	/********************************* 应用服务接口start **********************************/
	/**
	 * 保存或者更新信息
	 * 
	 * @param serviceInfo
	 */
	public void saveOrUpdateServiceInfo(ServiceAuthorityList serviceInfo) {
		if (serviceInfo == null) {
			return;
		}
		ServiceAuthorityList userInfo = getUserInfoById(serviceInfo.getUserId());
		if (userInfo != null) {
			// The stored row's id is reused so the update overwrites that row. On insert, the id
			// is cleared and then filled from the table's last insert id.
			serviceInfo.setId(userInfo.getId());
			db.update(serviceInfo);
		} else {
			serviceInfo.setId(null);
			db.save(serviceInfo);

			serviceInfo
					.setId(db
							.getLastInsertId("OSHALL_SERVICE_AUTHORITY_LIST"));
		}
	}

	/********************************* 应用服务接口end **********************************/

	/**
	 * 删除服务权限信息
	 * 
	 * @return
	 */
	public boolean deleteServiceAuthority() {
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			// With no where clause, every row in the table is removed. Only SQLException is
			// caught, and it is reported as false.
			sql.append("delete from "
					+ "OSHALL_SERVICE_AUTHORITY_LIST");
			db.getDb().execSQL(sql.toString());
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
}
