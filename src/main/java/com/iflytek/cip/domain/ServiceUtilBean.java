/*
 * Bundles the data for the service customization page. The all-services list arrives as a JSON
 * array string and is parsed with Gson into category objects; the other lists are stored as given.
 */
package com.iflytek.cip.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制服务页面所需的数据：首页服务、全部服务、新增与删除的服务ID、推荐服务
 */
public class ServiceUtilBean {

	private List<ServiceBean> showList;// 首页显示的服务
	private List<NoShowListBean> noShowList;// 全部服务（按分类）
	private ArrayList<String> addList;// 新增的服务ID
	private ArrayList<String> deleteList;// 删除的服务ID
	private List<ServiceBean> recommendList;// 推荐服务

	/**
	 * @param noShowList 全部服务的 JSON 数组串
	 * @throws JSONException noShowList 不是 JSON 数组时
	 */
	public ServiceUtilBean(List<ServiceBean> showList, String noShowList,
			ArrayList<String> addList, ArrayList<String> deleteList,
			List<ServiceBean> recommendList) throws JSONException {
		this.showList = showList;
		// A null or empty string skips parsing and leaves noShowList null, so getNoShowList can
		// return null.
		if (noShowList != null && noShowList.length() > 0) {
			// Parsed only as a check: text that is not a JSON array throws JSONException here,
			// before Gson runs.
			new JSONArray(noShowList);
			this.noShowList = new Gson().fromJson(noShowList,
					new TypeToken<List<NoShowListBean>>() {
					}.getType());
		}
		this.addList = addList;
		this.deleteList = deleteList;
		this.recommendList = recommendList;
	}

	public List<NoShowListBean> getNoShowList() {
		return noShowList;
	}
}
