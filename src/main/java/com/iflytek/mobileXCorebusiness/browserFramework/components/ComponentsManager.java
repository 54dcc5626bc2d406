/*
 * Routes JS bridge calls to native component objects, treating the service name as a fully
 * qualified class name. On a cache miss, exec loads the class, checks that it implements
 * Components, creates it with its no-argument constructor, calls init and caches it; later calls
 * reuse that instance. addComponents and removeComponents edit the same cache, and onDestroy
 * passes destruction to every cached component.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.components;

import android.content.Context;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.LogUtil;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ComponentsManager 插件管理类，管理jsbridge接口调用到native的各个服务类
 */
public class ComponentsManager {

	private static final String tag = ComponentsManager.class.getSimpleName();

	private ConcurrentHashMap<String, Components> componentsMap = new ConcurrentHashMap<String, Components>();

	private Context context;
	private BrowserCore browserCore;

	public ComponentsManager(Context context, BrowserCore browserCore) {
		this.context = context;
		this.browserCore = browserCore;
	}

	/**
	 * 执行命令，引用相关组件
	 * 
	 * @category 业务相关
	 * 
	 * @param serviceName
	 * @param action
	 * @param callbackMethod
	 * @param args
	 * 
	 * @return String
	 */
	public String exec(String serviceName, String action,
			String callbackMethod, String args) {
		LogUtil.i(tag, "exec begin, serviceName and aciton is " + serviceName
				+ " , " + action + " , args is " + args);
		String result = null;
		// 先查看之前是否已经调用过，调用过直接获取，没调用过初始化，并加入插件代理集合
		Components components = componentsMap.get(serviceName);
		if (null == components) {
			try {
				// Passing false loads the class without running its static initialisers; they run
				// when newInstance is called.
				Class<?> clazz = Class.forName(serviceName, false,
						ComponentsManager.class.getClassLoader());
				if (!Components.class.isAssignableFrom(clazz)) {
					LogUtil.w(tag, "exec faile, not a components class: "
							+ serviceName);
					return new ComponentsResult("Error", "Error").getJSONString();
				}
				// This throws unless the class has an accessible no-argument constructor; any such
				// failure goes to the catch and returns the error result.
				components = clazz.asSubclass(Components.class).newInstance();
				components.init(context, browserCore);
				componentsMap.put(serviceName, components);
			} catch (Exception e) {
				LogUtil.w(tag, "exec faile", e);
				return new ComponentsResult("Error", "Error").getJSONString();
			}
		}
		if (components != null) {
			ComponentsResult msg = components.exec(action, callbackMethod, args);
			// A result string is returned only when no callback name is given; for example, a
			// blank callback and a null msg give the fixed error text. With a callback name the
			// caller always gets an empty string.
			if (StringUtils.isBlank(callbackMethod)) {
				if (msg != null) {
					result = msg.getJSONString();
				} else {
					result = "{ code: 'Error', message: 'components is null!' }";
				}
			} else {
				result = "";
			}
		}
		LogUtil.i(tag, "exec end, result is " + result);
		return result;
	}

	public void addComponents(String clazzName, Components components) {
		componentsMap.put(clazzName, components);
	}

	public void removeComponents(String clazz) {
		componentsMap.remove(clazz);
	}

	/**
	 * 核心对象销毁回调处理，所有插件管理类
	 * 
	 * @category Common public function
	 */
	public void onDestroy() {
		for (Map.Entry<String, Components> entry : componentsMap.entrySet()) {
			Components component = entry.getValue();
			component.onDestroy();
		}
	}

	public ConcurrentHashMap<String, Components> getComponentsMap() {
		return componentsMap;
	}
}
