/*
 * Reads and writes ServiceConfig rows in TLIP_SERVICECONFIGS of the local "CIP" database. Most
 * queries pick a group by their userId condition: an empty userId when no user is given, 'default'
 * for the default home set, or a real user's id. All instances share one static
 * MySQLiteOpenHelper, created lazily under a class lock, while each instance keeps its own
 * DbHelper. saveOrUpdateServiceConfigList just runs saveOrUpdateServiceConfig for each entry.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

/*
 * 服务配置dao
 */
public class ServiceConfigDao {

	DbHelper db;
	private CIPApplication application;
	/**
	 * Static, so every instance reuses one open helper; it is only read and assigned inside the
	 * synchronized block in the constructor.
	 */
	private static MySQLiteOpenHelper sDbHelper;

	/**
	 * Uses one shared connection to "CIP" version 3; exceptions are dropped.
	 */
	public ServiceConfigDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper;
			// The null check and the assignment sit under the class lock, so two threads
			// constructing at once cannot each create a helper.
			synchronized (ServiceConfigDao.class) {
				if (sDbHelper == null) {
					sDbHelper = new MySQLiteOpenHelper(
							CIPApplication.sApp, "CIP", 3);
				}
				dbHelper = sDbHelper;
			}
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	/**
	 * 保存或者更新信息表
	 * 
	 * @param serviceConfig
	 */
	public String saveOrUpdateServiceConfig(ServiceConfig serviceConfig) {
		// If no row has this id, the config is inserted. If one exists and the config has a
		// userId, a second lookup uses id plus userId. For example, id "7" stored only with userId
		// "" and now saved for "u1" finds no match, so a second row with id "7" is inserted. With
		// an empty userId, the existing row is updated.
		ServiceConfig temp = getServiceConfigByID(serviceConfig.getId());
		if (temp == null) {
			db.save(serviceConfig);
		} else {
			if (!TextUtils.isEmpty(serviceConfig.getUserId())) {
				temp = getServiceConfigByIDAndUserId(serviceConfig.getId(),
						serviceConfig.getUserId());
				if (temp == null) {
					db.save(serviceConfig);
				} else {
					db.update(serviceConfig);
				}
			} else {
				db.update(serviceConfig);
			}
		}
		// Returns the id the caller passed in; nothing here generates one.
		return serviceConfig.getId();
	}

	/**
	 * 保存或者更新信息表
	 * 
	 * @param list
	 */
	public void saveOrUpdateServiceConfigList(List<ServiceConfig> list) {
		// A null or empty list is a no-op.
		if (list == null || list.size() == 0)
			return;
		else {
			for (ServiceConfig config : list) {
				saveOrUpdateServiceConfig(config);
			}
		}

	}

	/**
	 * 删除信息表通过id和userid
	 */
	public boolean deleteServiceConfigByIdAndUserIdAndName(String id,
			String userId, String name) {
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			// A row is removed only when id, userId and name all match. Errors are swallowed and
			// returned as false.
			sql.append("delete from TLIP_SERVICECONFIGS where id = ?");
			sql.append(" and userId = ?");
			sql.append(" and name = ?");
			db.getDb().execSQL(sql.toString(),
					new Object[] { id, userId, name });
			result = true;
		} catch (Exception e) {

		}
		return result;
	}
	
	/**
	 * 更加服务id获取应用
	 * @param sId
	 * @return
	 */
	public ServiceConfig getServiceConfigByServiceId(Long sId) {
		return db.queryFrist(ServiceConfig.class, ":serviceId = ?", sId);
	}
	
	/***
	 * 获取所有的应用
	 * 
	 * @param isGetAll
	 *            是否获取所有(即包含固定位置和可调整位置)
	 * @return
	 */
	public List<ServiceConfig> getUserServiceConfig(String userId,
			boolean isGetAll) {
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		// When isGetAll is false, pCode='' is added, so only rows with an empty parent code come
		// back.
		if (isGetAll) {
			list = db.queryList(ServiceConfig.class, ":userId = ? ",
					userId);
		} else {
			list = db.queryList(ServiceConfig.class,
					":userId = ?  and pCode=''", userId);
		}
		return list;
	}

	/***
	 * 获取 首页应用
	 * 
	 * @param isLogin
	 *            是否已登录
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getHomeServiceConfigList(boolean isLogin,
			String userId) {
		StringBuffer stringBuffer = new StringBuffer();
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		// When logged in, the user's own rows are read; otherwise rows with an empty userId are
		// read. Both branches keep isHome 1, 2 or 3 and order by sn ascending.
		if (isLogin) {
			stringBuffer
					.append(":userId = ?"
							+ " and ( isHome='1' or isHome='2' or isHome='3') order by sn asc");
			list = db.queryList(ServiceConfig.class, stringBuffer.toString(),
					userId);
		} else {
			stringBuffer
					.append(":userId = ''"
							+ " and ( isHome='1' or isHome='2' or isHome='3') order by sn asc");
			list = db.queryList(ServiceConfig.class, stringBuffer.toString());
		}
		return list;
	}

	/***
	 * 获取所有父级应用
	 * 
	 * @return
	 */
	public List<ServiceConfig> getALLFatherServiceConfig() {
		StringBuffer stringBuffer = new StringBuffer();
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		// An empty userId together with an empty pCode selects top-level entries not tied to any
		// user.
		stringBuffer.append(":userId = '' and  pCode='' ");
		list = db.queryList(ServiceConfig.class, stringBuffer.toString());
		return list;
	}

	/***
	 * 获取所有的应用
	 * 
	 * @param isNeedUserId
	 *            是否按用户ID查询
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getALLServiceConfig(boolean isNeedUserId,
			String userId) {
		StringBuffer stringBuffer = new StringBuffer();
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		if (isNeedUserId) {
			stringBuffer.append(":userId = ?");
			list = db.queryList(ServiceConfig.class, stringBuffer.toString(),
					userId);
		} else {
			stringBuffer.append(":userId = ''");
			list = db.queryList(ServiceConfig.class, stringBuffer.toString());
		}
		return list;
	}

	/**
	 * 首页布局设计加载服务
	 * 
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getDesignServiceConfig(String userId) {
		StringBuffer stringBuffer = new StringBuffer();
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		// Returns the user's rows except those whose pCode is one of the three excluded codes.
		stringBuffer
				.append(":userId = ?"
						+ " and pCode <> 'government_affairs' and pCode <> 'chat_eachother' "
						+ "and pCode <> 'service_recommend'");
		list = db.queryList(ServiceConfig.class, stringBuffer.toString(),
				userId);
		return list;
	}

	/***
	 * 通过name获取 application的时候，userid要默认为空
	 * 
	 * @param name
	 * @return
	 */
	public ServiceConfig getServiceConfigByNameWithoutUserId(String name) {
		return db.queryFrist(ServiceConfig.class, ":name = ? and userId='' ",
				name);
	}

	/***
	 * 通过 PCode 获取 application
	 * @param PCode
	 * @return
	 */
	public ServiceConfig getServiceConfigByPcode(String PCode) {
		// No userId condition, so the first match may belong to any user or to the shared rows.
		return db.queryFrist(ServiceConfig.class, ":pCode = ?",
				PCode);
	}
	
	/***
	 * 通过code获取 application的时候，userid要默认为空
	 * 
	 * @param code
	 * @return
	 */
	public ServiceConfig getServiceConfigByCodeWithoutUserId(String code) {
		return db.queryFrist(ServiceConfig.class, ":code = ? and userId='' ",
				code);
	}

	/***
	 * 通过code获取 application的时候，userid有值
	 * 
	 * @param code
	 * @param userId
	 * @return
	 */
	public ServiceConfig getServiceConfigByCodeAndUserId(String code,
			String userId) {
		return db.queryFrist(ServiceConfig.class,
				":code = ? and userId=?", code, userId);
	}

	/**
	 * 通过ID查询
	 * 
	 * @param id
	 * @return
	 */
	public ServiceConfig getServiceConfigByID(String id) {
		return db.queryFrist(ServiceConfig.class, ":id = ?", id);
	}

	/**
	 * 通过用户ID查询
	 * 
	 * @param userID
	 * @return
	 */
	public ServiceConfig getServiceConfigByUserID(String userID) {
		return db.queryFrist(ServiceConfig.class, ":userId = ?", userID);
	}

	/**
	 * 通过ID和用户ID查询
	 * 
	 * @param id
	 * @param userID
	 * @return
	 */
	public ServiceConfig getServiceConfigByIDAndUserId(String id, String userID) {
		return db.queryFrist(ServiceConfig.class,
				":id = ? and userId = ?", id, userID);
	}

	/***
	 * 模糊查询应用
	 * 
	 * @param searchContent
	 *            模糊查询的内容
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigListBySearchContent(
			String searchContent) {
		List<ServiceConfig> ls = new ArrayList<ServiceConfig>();
		// The search text is wrapped in % on both sides and bound as a parameter, so "bus" matches
		// "City bus". Any % or _ the user types keeps its LIKE meaning. Only rows with an empty
		// userId and a non-empty pCode other than chat_eachother qualify.
		ls = db.queryList(ServiceConfig.class,
				"name like ?  and pCode <> '' and pCode <> 'chat_eachother' and userId='' ",
				"%" + searchContent + "%");
		return ls;
	}

	/**
	 * 通过name查询
	 * 
	 * @param appName
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigByName(String appName) {
		StringBuffer stringBuffer = new StringBuffer();
		List<ServiceConfig> list = new ArrayList<ServiceConfig>();
		stringBuffer.append(":appName = ? order by sn asc");
		list = db.queryList(ServiceConfig.class, stringBuffer.toString(),
				appName);
		return list;
	}

	/**
	 * 获取默认要显示在首页的应用
	 * 
	 * @return
	 */
	public List<ServiceConfig> getDefaultHomeServiceConfigList() {
		// Only rows of the 'default' user with isShowHome '-1' are returned, lowest id first.
		return db.queryList(ServiceConfig.class,
				":isShowHome= '-1' and userId='default' order by id asc");
	}

	/**
	 * 通过用户ID查询用户应用列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigListByUserId(String userId) {
		// A user's rows count as shown on home when isShowHome is '-1' or '1'.
		return db.queryList(ServiceConfig.class,
				":userId = ? and ( isShowHome= '-1' or isShowHome= '1') order by id asc",
				userId);
	}

	/**
	 * 通过用户ID查询用户应用列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigListOnlyByUserId(String userId) {
		return db.queryList(ServiceConfig.class,
				":userId = ?  order by id asc",
				userId);
	}

	/**
	 * 通过服务类型查询应用列表
	 * 
	 * @param serviceType
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigListByServiceType(
			String serviceType) {
		return db.queryList(ServiceConfig.class,
				":serviceType = ? order by id asc", serviceType);
	}

	/**
	 * 通过服务类型和用户ID查询用户应用列表
	 * 
	 * @param serviceType
	 * @param userId
	 * @return
	 */
	public List<ServiceConfig> getServiceConfigListByServiceTypeAndUserId(
			String serviceType, String userId) {
		return db.queryList(ServiceConfig.class,
				":serviceType = ? and userId = ? order by id asc", serviceType,
				userId);
	}

	/**
	 * 查询所有用户应用列表包括首页不显示的元素
	 * 
	 * @return
	 */
	public List<ServiceConfig> getAllServiceConfig() {
		return db.queryList(ServiceConfig.class, "1 = 1 order by id asc");
	}

	/**
	 * 删除通过id
	 * 
	 * @param id
	 *            myapplication ID
	 * @return
	 */
	public boolean deleteServiceConfigByID(String id) {
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			// The id is bound as a parameter; failure returns false instead of throwing.
			sql.append("delete from TLIP_SERVICECONFIGS where id = ?");

			db.getDb().execSQL(sql.toString(), new Object[] { id });
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 删除全部服务配置
	 * @return
	 */
	public boolean deleteServiceConfig() {
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			// No condition, so every row is deleted, including the default and shared rows.
			sql.append("delete from TLIP_SERVICECONFIGS ");
			db.getDb().execSQL(sql.toString());
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 返回表内数据总数
	 * 
	 * @return
	 **/
	public int countNum() {
		Cursor cursor = db.getDb().rawQuery(
				"select count(*) from TLIP_SERVICECONFIGS ", null);
		Integer num = 0;

		// Only the single count row is read; an empty cursor leaves 0.
		while (cursor.moveToNext()) {
			num = cursor.getInt(0);

			break;
		}
		cursor.close();
		return num;
	}
}
