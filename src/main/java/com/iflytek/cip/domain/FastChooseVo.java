/*
 * Holds one quick-pick keyword, and getBeans builds a new list of ten such items from a fixed
 * array, without using the instance it is called on.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边快捷选择项：name 即周边检索的关键字
 */
public class FastChooseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 发现页的快捷选择项。每次调用都按同一顺序新建列表，点击时按下标取项依赖这一顺序。
	 */
	public List<FastChooseVo> getBeans() {
		String[] names = {"美食", "酒店", "超市", "银行", "医院", "药店", "加油站", "停车场", "公交站", "景点"};
		List<FastChooseVo> beans = new ArrayList<FastChooseVo>();
		// Array order becomes list order, so the first item is always "美食".
		for (String n : names) {
			FastChooseVo vo = new FastChooseVo();
			vo.setName(n);
			beans.add(vo);
		}
		return beans;
	}
}
