/*
 * Keeps advertisement records in CIP_ADVERTISING_INFO of the local "CIP" database and deletes
 * their downloaded image files. getAdvAllInfo reads every row tagged 'adv'. It removes rows that
 * are unpublished, flagged deleted or past their end date, along with their images, through
 * deleteImgAndAdv, and returns the remaining rows that have an operation date.
 * getLastOperationDate sorts that list to find the newest operation date, so calling it also
 * prunes stale adverts. Saving decides between insert and update by looking the advert up by id
 * first.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.db.SqlProxy;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.AdvInfo;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.download.DownLoadUtil;
import com.lidroid.xutils.cache.MD5FileNameGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/************************************************
 * 广告信息通用类
 * 
 * 
 ************************************************/
public class AdvertisingDao {

	DbHelper db;

	/**
	 * Exceptions while opening the connection are dropped; the null checks in the methods below
	 * cover the case where db was never assigned.
	 */
	public AdvertisingDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	/**
	 * 保存或者更新广告信息
	 * 
	 * @param advinfo
	 */
	public void saveOrUpdateAdvInfo(AdvInfo advinfo) {
		if (null == db)
			return;
		if (null == advinfo)
			return;
		// Whether a row with the same id is found decides insert versus update. A null db or a
		// null advert makes this a no-op.
		AdvInfo uinfo = getByAdvId(advinfo.getId());
		if (uinfo == null) {
			db.save(advinfo);
		} else {
			db.update(advinfo);
		}
	}

	public List<AdvInfo> getAdvAllInfo() {
		List<AdvInfo> advvoList = null;
		if (null == db) {
			return advvoList;
		}
		advvoList = new ArrayList<AdvInfo>();
		List<?> plist = db.queryList(AdvInfo.class,
				":tag= 'adv' order by sort desc");
		LogUtil.getInstance().i("数据库中数据总量为=" + plist.size());
		if (plist != null && plist.size() > 0) {
			for (Object object : plist) {
				AdvInfo advo = (AdvInfo) object;
				if (null == advo) {
					continue;
				}

				// A row is kept only if publicationStatus is "1", isDelete is "0" and the end date
				// has not expired. For example, status "1" with isDelete "1" is deleted from the
				// table and from disk rather than just skipped.
				if (!"1".equals(advo.getPublicationStatus())
						|| !"0".equals(advo.getIsDelete())
						|| TimeUtil.isTimeExpried(advo.getEndDate())) {
					deleteImgAndAdv(advo);
					continue;
				}
				// Rows with an empty operation date stay stored but are not returned, so
				// getLastOperationDate never sorts on a blank date.
				if (!StringUtils.isEmpty(advo.getOperationDate()))
					advvoList.add(advo);
			}
		}
		return advvoList;
	}

	/**
	 * deleteImgAndAdv:删除本地图片信息
	 * 
	 * @param advvo
	 *
	 */
	public void deleteImgAndAdv(AdvInfo advvo) {
		// The row is deleted before the image; a failed file removal does not bring the row back.
		LogUtil.getInstance().i("删除广告信息=" + advvo.getGuidePageName());
		deleteAdv(advvo.getId());// 删除了没用的广告内容
		try {
			removeDownloadImgFile(advvo.getAdvBitmapAddress());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 广告信息更新时间戳
	 * 
	 * @return
	 *
	 */
	public String getLastOperationDate() {
		// Returns "" when there are no live adverts, or when sorting or date conversion throws.
		String lastDate = "";
		try {
			List<AdvInfo> infoList = getAdvAllInfo();
			if (infoList != null && infoList.size() > 0) {
				Collections.sort(infoList, new Comparator<AdvInfo>() {
					@Override
					public int compare(AdvInfo advInfo,
							AdvInfo advInfo1) {
						int intTime = TimeUtil.strTimeToInt(
								advInfo.getOperationDate(),
								"yyyy-MM-dd HH:mm:ss");
						int intTime1 = TimeUtil.strTimeToInt(
								advInfo1.getOperationDate(),
								"yyyy-MM-dd HH:mm:ss");
						// Given converted times 200 and 100, compare returns 100 - 200 = -100, so
						// the 200 entry sorts first.
						return intTime1 - intTime;//降序排序，时间越大的排在前面
					}
				});

				lastDate = infoList.get(0).getOperationDate();// 最新的记录
			}
		} catch (Exception e) {
		}
		return lastDate;
	}

	/**
	 * 删除广告数据
	 */
	public boolean deleteAdv(String id) {
		if (null == db)
			return false;
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("delete from CIP_ADVERTISING_INFO where id = ?");

			// The id is bound as a parameter. Any SQL error is swallowed and reported as false.
			db.getDb().execSQL(sql.toString(), new Object[] { id });
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/*
	 * 删除广告数据全部
	 */
	public boolean deleteAllAdv() {
		if (null == db)
			return false;
		Boolean result = false;
		StringBuffer sql = new StringBuffer();
		try {
			sql.append("delete from CIP_ADVERTISING_INFO where 1=1");

			// Removes every advert row but leaves image files on disk.
			db.getDb().execSQL(sql.toString());
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * removeDownloadImgFile:删除本地图片
	 * 
	 * @param imgUrl
	 * @throws FileNotFoundException
	 *
	 */
	public void removeDownloadImgFile(String imgUrl)
			throws FileNotFoundException {
		if (!StringUtils.isEmpty(imgUrl)) {
			// The file name is the MD5-based name that xUtils' generator gives the URL, under
			// DownLoadUtil.download_file. Only a file stored under that same generated name is
			// found and deleted.
			File file = new File(DownLoadUtil.download_file
					+ new MD5FileNameGenerator().generate(imgUrl));
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 根据id查询广告表
	 * 
	 * @param id
	 *
	 */
	public AdvInfo getByAdvId(String id) {

		AdvInfo advinfo = null;
		if (null == db)
			return advinfo;
		try {

			// Builds a parameterised select on the id column, so the id is never pasted into the
			// SQL text.
			SqlProxy sqlProxy = SqlProxy.select(AdvInfo.class, ":id=?", id);

			advinfo = (AdvInfo) db.queryFrist(sqlProxy);
			LogUtil.getInstance().i(
					"根据id查询到的广告信息=" + advinfo.getGuidePageName());
			return advinfo;
		} catch (Exception e) {

		}

		return advinfo;
	}

	/***
	 * 获取数据库中广告的总数
	 * 
	 * @return
	 *
	 */
	public int countNum() {
		if (null == db)
			return 1;

		Cursor cursor = db.getDb().rawQuery(
				"select count(*) from CIP_ADVERTISING_INFO", null);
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
