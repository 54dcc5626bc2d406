/*
 * Parses an INI-style stream into an ordered map from section name to key-value Properties. It
 * reads line by line and skips blank and comment lines. A bracketed line opens or reopens a
 * section, and each "key=value" line is stored in the current section.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.parser;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * INI文件解析
 * <pre>
 * [SUMMARY]
 * id=demo
 * ; 或 # 开头为注释
 * </pre>
 * 段名和键值两端的空白被去掉，段外的键值被忽略，同名段合并，同一段内后出现的键覆盖先出现的
 */
public final class IniParser {

	private static final String TAG = "IniParser";

	private IniParser() {
	}

	/**
	 * 读取INI文件(UTF-8)，读完后关闭输入流
	 * @param in 输入流
	 * @return 段名到键值的映射，按文件中的顺序；读取出错时返回已读到的部分，in为null时返回空映射
	 */
	public static Map<String, Properties> readFile(InputStream in) {
		// LinkedHashMap keeps sections in the order they first appear in the file.
		Map<String, Properties> sections = new LinkedHashMap<String, Properties>();
		if (in == null) {
			return sections;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			Properties current = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// 去掉UTF-8文件头
				if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
					line = line.substring(1).trim();
				}
				if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					String name = line.substring(1, line.length() - 1).trim();
					// Reopening an existing section name reuses its Properties, which is how
					// same-named sections merge.
					current = sections.get(name);
					if (current == null) {
						current = new Properties();
						sections.put(name, current);
					}
					continue;
				}
				// Splits at the first '=', so "a = b = c" gives key "a" and value "b = c". A line
				// starting with '=' or lacking one is dropped, as is any key line before the first
				// section.
				int index = line.indexOf('=');
				if (current == null || index <= 0) {
					continue;
				}
				String key = line.substring(0, index).trim();
				String value = line.substring(index + 1).trim();
				current.setProperty(key, value);
			}
		} catch (IOException e) {
			Logging.e(TAG, "readFile", e);
		} finally {
			try {
				// Closing the reader also closes the wrapped stream. If the reader was never
				// built, the raw stream is closed directly instead.
				if (reader != null) {
					reader.close();
				} else {
					in.close();
				}
			} catch (IOException e) {
				Logging.e(TAG, "readFile close", e);
			}
		}
		return sections;
	}
}
