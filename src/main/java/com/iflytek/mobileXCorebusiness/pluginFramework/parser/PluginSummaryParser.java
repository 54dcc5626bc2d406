/*
 * Builds a PluginSummary from plugin descriptor properties. Each non-empty text field is copied,
 * and version, api_minversion and visibility are parsed as integers. The package name decides the
 * isApk kind and install path, and require_plugininfo becomes an id-to-version map. Null or empty
 * input returns null. Any exception also returns null, for example a NumberFormatException from a
 * non-numeric number field.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.parser;

import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.CustomConstant;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFileHelper;

import java.util.HashMap;
import java.util.Properties;

public final class PluginSummaryParser implements IPluginParser<PluginSummary> {

	private static final String TAG = "PluginSummaryParser";

	@Override
	public PluginSummary parseData(Properties pro) {

		if (pro == null || pro.size() == 0) {
			Logging.i(TAG, "parseData map is null or size 0");
			return null;
		}
		try {
			PluginSummary ps = new PluginSummary();

			String name = pro.getProperty("name");
			String id = pro.getProperty("id");
			String platform = pro.getProperty("platform");
			String author = pro.getProperty("author");
			String version = pro.getProperty("version");
			String minVersion = pro.getProperty("api_minversion");
			String desc = pro.getProperty("description");
			String packageName = pro.getProperty("packagename");
			String requires = pro.getProperty("require_plugininfo");
			String icon = pro.getProperty("icon");
			String custom = pro.getProperty("custom");
			String entryType = pro.getProperty("entry_type");
			String kind = pro.getProperty("kind");
			String visibility = pro.getProperty("visibility");

			if (!TextUtils.isEmpty(name)) {
				ps.setName(name);
			}

			if (!TextUtils.isEmpty(id)) {
				ps.setId(id);
			}

			if (!TextUtils.isEmpty(platform)) {
				ps.setPlatform(platform);
			}

			if (!TextUtils.isEmpty(author)) {
				ps.setAuthor(author);
			}

			if (!TextUtils.isEmpty(version)) {
				// "3" gives 3, but "3.1" throws, and the whole summary becomes null.
				ps.setVersion(Integer.parseInt(version));
			}

			if (!TextUtils.isEmpty(minVersion)) {
				ps.setRequireOSApi(Integer.parseInt(minVersion));
			}

			if (!TextUtils.isEmpty(desc)) {
				ps.setDescription(desc);
			}

			if (!TextUtils.isEmpty(custom)) {
				ps.setCustom(custom);
			}

			if (!TextUtils.isEmpty(entryType)) {
				ps.setEntryType(entryType);
			}

			if (!TextUtils.isEmpty(kind)) {
				ps.setKind(kind);
			}

			// isApk is 0 for CustomConstant.PACKAGE_NAME, 2 for the HTML package, and 1 for
			// anything else. Only the first two get an install path, and only when an id exists.
			// An empty package name leaves isApk unset.
			if (!TextUtils.isEmpty(packageName)) {
				ps.setPackageName(packageName);

				// 内置插件和HTML插件设置安装路径
				if (packageName
						.equals(CustomConstant.PACKAGE_NAME)) {
					ps.setIsApk(0);
					if (!TextUtils.isEmpty(id)) {
						ps.setInstallPath(PluginFileHelper.getInstallPath(id));
					}
				} else if (packageName.equals("com.iflytek.html")) {
					ps.setIsApk(2);
					if (!TextUtils.isEmpty(id)) {
						ps.setInstallPath(PluginFileHelper.getHtmlInstallPath(id));
					}
				} else {
					ps.setIsApk(1);
				}
			}

			if (!TextUtils.isEmpty(requires)) {
				// "a:2;b:3;c" gives {a=2, b=3}; "c" is skipped because it has no version, and
				// extra segments such as "a:2:x" are ignored. A repeated id keeps its last
				// version. An input of only skipped entries still sets an empty map.
				String[] array = requires.split(";");
				if (array != null && array.length > 0) {
					HashMap<String, String> map = new HashMap<String, String>(3);
					for (int i = 0; i < array.length; i++) {
						String[] plugin = array[i].split(":");
						if(plugin != null && plugin.length > 1) {
							String pluginId = plugin[0];
							String pluginVersion = plugin[1];
							if(!TextUtils.isEmpty(pluginId) && !TextUtils.isEmpty(pluginVersion)) {
								map.put(pluginId, pluginVersion);
							}
						}
						
					}
					ps.setRequirePluginMap(map);
				}
			}
			
			if(!TextUtils.isEmpty(icon)) {
				ps.setIcon(icon);
			}
			
			// A missing or empty visibility defaults to 1. A non-numeric value throws, so the
			// summary becomes null.
			if(TextUtils.isEmpty(visibility)) {
			    // 未定义该字段的插件也是可见的
                ps.setVisibility(1);
            } else {
                ps.setVisibility(Integer.parseInt(visibility));
            }
			
			return ps;

		} catch (Exception e) {
			Logging.e(TAG, "", e);
			return null;
		}

	}

}
