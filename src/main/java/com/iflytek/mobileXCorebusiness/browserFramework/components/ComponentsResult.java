/*
 * Holds a code and message pair and renders it as a JSON object with the keys code and message.
 * Every constructor passes the code through JSONObject.quote, so the code value carries its own
 * quote marks: new ComponentsResult("Error", "Error") renders as
 * {"code":"\"Error\"","message":"\"Error\""}. String messages are quoted the same way, while
 * numbers and booleans become plain strings. JSON arrays and objects become their text, and the
 * Object constructor stores the message as given.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.components;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装业务类返回数据
 */
public class ComponentsResult {

	private String code;

	private Object message;



	public String getJSONString() {
		JSONObject jsonResult = new JSONObject();
		try {
			jsonResult.put("code", code);
			jsonResult.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonResult.toString();
	}

	public ComponentsResult() {
        code = JSONObject.quote("OK");
        message = JSONObject.quote("OK");
    }

    public ComponentsResult(String code, String message) {
        this.code = JSONObject.quote(code);
        this.message = JSONObject.quote(message);
    }

	public ComponentsResult(Object message) {
		this.code = JSONObject.quote("OK");
		this.message = message;
	}

	public ComponentsResult(String code, int message) {
		this.code = JSONObject.quote(code);
		this.message = message + "";
	}

	public ComponentsResult(String code, float message) {
		this.code = JSONObject.quote(code);
		this.message = message + "";
	}

	public ComponentsResult(String code, boolean message) {
		this.code = JSONObject.quote(code);
		this.message = message + "";
	}

	public ComponentsResult(String code, JSONArray message) {
		this.code = JSONObject.quote(code);
		this.message = message.toString();
	}

	public ComponentsResult(String code, JSONObject message) {
		this.code = JSONObject.quote(code);
		this.message = message.toString();
	}
}
